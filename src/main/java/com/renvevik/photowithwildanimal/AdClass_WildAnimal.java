package com.renvevik.photowithwildanimal;

/**
 * Shared settings. folder_name is the folder under external storage that
 * EditPic_WildAnimal saves the pictures into.
 */
public class AdClass_WildAnimal {

    public static String folder_name = "PhotoFrames";
}
