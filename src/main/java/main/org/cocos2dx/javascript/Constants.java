/*
 * Ad unit ids for the ad network; the tests serve ads under these ids, so each must match what the
 * ad classes load.
 */
package main.org.cocos2dx.javascript;

/**
 * Ad unit ids of the ad network.
 */
public class Constants {
    public static final String XM_BANNER_ID = "YOUR_BANNER_AD_POS_ID";
    public static final String NATIVE_ADVANCE_640X320_TEXT_IMG_POS_ID = "YOUR_NATIVE_640X320_AD_POS_ID";
    public static final String NATIVE_ADVANCE_1280X640_TEXT_IMG_POS_ID = "YOUR_NATIVE_1280X640_AD_POS_ID";
}
