/*
 * Holds podcast titles, URLs, media and content in public static string arrays.
 */
package com.teldato.enthusia;

public class arrays {
	
public static String[ ]PodcastTitle;
public static String[ ]PodcastURL;
public static String[ ]PodcastMedia;
public static String[ ]PodcastContent;
}
