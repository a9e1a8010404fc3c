/*
 * Lookup tables keyed by an integer type code that give each type's allowed height and width range
 * in pixels, its maximum file size in bytes, and two wordings of a limits message for display. The
 * same code selects the matching row in every method. Codes that are not listed fall back to
 * permissive defaults in the numeric lookups and to an empty string in the message lookups.
 */
package com.huantansheng.easyphotos.utils;

public class ThirdPartyMag {

    //获取规格对应的最小或最大高度
    public static int getHeight(int type, boolean isMin) {
        // isMin picks the lower bound when true and the upper bound when false; types 1 and 8 have
        // a lower bound of 0.
        switch (type) {
            case 0:
                return isMin ? 100 : 2000;
            case 1:
                return isMin ? 0 : 4000;
            case 2:
                return isMin ? 32 : 1280;
            case 3:
                return isMin ? 32 : 1080;
            case 4:
                return isMin ? 32 : 2048;
            case 5:
                return isMin ? 32 : 3000;
            case 6:
                return isMin ? 32 : 2000;
            case 7:
                return isMin ? 64 : 3840;
            case 8:
                return isMin ? 0 : 4096;
            case 9:
                return isMin ? 32 : 10000;
            case 21:
                return isMin ? 32 : 3000;
            case 22:
                return isMin ? 32 : 3000;
            // Unlisted codes allow 10 to 10000 pixels.
            default:
                return isMin ? 10 : 10000;
        }
    }

    //获取规格对应的最小或最大宽度
    public static int getWidth(int type, boolean isMin) {
        switch (type) {
            case 0:
                return isMin ? 100 : 2000;
            case 1:
                return isMin ? 0 : 4000;
            case 2:
                return isMin ? 32 : 1280;
            case 3:
                // Width and height limits match for every code except type 3, which allows up to
                // 1920 pixels wide but only 1080 high.
                return isMin ? 32 : 1920;
            case 4:
                return isMin ? 32 : 2048;
            case 5:
                return isMin ? 32 : 3000;
            case 6:
                return isMin ? 32 : 2000;
            case 7:
                return isMin ? 64 : 3840;
            case 8:
                return isMin ? 0 : 4096;
            case 9:
                return isMin ? 32 : 10000;
            case 21:
                return isMin ? 32 : 3000;
            case 22:
                return isMin ? 32 : 3000;
            default:
                return isMin ? 10 : 10000;
        }
    }

    /**
     * Each limit is a multiple of 1024*1024: for example 3*1024*1024 = 3145728 bytes for most
     * codes, 15 MiB for type 8 and 10 MiB for type 9.
     */
    public static int getSize(int type) {
        switch (type) {
            case 0:
                return 3 * 1024 * 1024;
            case 1:
                return 3 * 1024 * 1024;
            case 2:
                return 3 * 1024 * 1024;
            case 3:
                return 3 * 1024 * 1024;
            case 4:
                return 3 * 1024 * 1024;
            case 5:
                return 3 * 1024 * 1024;
            case 6:
                return 3 * 1024 * 1024;
            case 7:
                return 3 * 1024 * 1024;
            case 8:
                return 15 * 1024 * 1024;
            case 9:
                return 10 * 1024 * 1024;
            case 21:
                return 3 * 1024 * 1024;
            case 22:
                return 3 * 1024 * 1024;
            default:
                // Unlisted codes get 1024^3 = 1073741824 bytes, which still fits in an int, whose
                // maximum is 2147483647.
                return 1 * 1024 * 1024 * 1024;
        }
    }

    /**
     * Returns a one-line description of a type's size and resolution limits; codes 21 and 22 have
     * numeric limits above but fall to the empty default here.
     */
    public static String getRemindMsg(int type) {
        switch (type) {
            case 0:
                return "图像大小：小于3M。 图像分辨率：大于100×100，小于2000×2000，人脸占比大于60×60。";
            case 1:
                return "图片大小：小于3MB。 图片分辨率：小于4000×4000。";
            case 2:
                return "图片大小：小于3MB。 图片分辨率：分辨率大于32×32小于1280×1280。";
            case 3:
                return "图像大小：不超过3M。 图像分辨率：大于32×32，小于1920×1080。";
            case 4:
                return "图像大小：小于3M。 图像分辨率：大于32×32，小于2048×2048，人脸占比大于64×64。";
            case 5:
                return "图片大小：小于3MB。 图片分辨率：分辨率大于32×32小于3000×3000。";
            case 6:
                return "图片大小：小于3MB。 图片分辨率：大于32x32，小于2000×2000。";
            case 7:
                return "图片大小：小于3MB。 图片分辨率：分辨率大于64x64小于3840x3840。";
            case 8:
                return "图片大小：小于等于15MB。 图片分辨率：分辨率小于等于4096*4096。";
            case 9:
                return "图片大小：小于10MB。 图片分辨率：大于32x32，小于10000×10000。";
            default:
                return "";

        }
    }

    /**
     * Gives the same limits worded for a dialog, with a newline separating the size clause from
     * the resolution clause.
     */
    public static String getDialogRemindMsg(int type) {
        switch (type) {
            case 0:
                return "仅支持图像大小不超过3M，分辨率\n大于100×100像素，小于2000×2000像素。";
            case 1:
                return "仅支持图像大小不超过3M，分辨率\n小于4000×4000像素。";
            case 2:
                return "仅支持图像大小不超过3M，分辨率\n大于32×32像素，小于1280×1280像素。";
            case 3:
                return "仅支持图像大小不超过3M，分辨率\n大于32×32像素，小于1920×1080像素。";
            case 4:
                return "仅支持图像大小不超过3M，分辨率\n大于32×32像素，小于2048×2048像素。";
            case 5:
                return "仅支持图像大小不超过3M，分辨率\n大于32×32像素，小于3000×3000像素。";
            case 6:
                return "仅支持图像大小不超过3M，分辨率\n大于32×32像素，小于2000×2000像素。";
            case 7:
                return "仅支持图像大小不超过3M，分辨率\n大于64x64像素，小于3840x3840像素。";
            case 8:
                return "仅支持图像大小不超过15M，分辨率\n小于等于4096*4096像素。";
            case 9:
                return "仅支持图像大小不超过10M，分辨率\n大于32×32像素，小于10000×10000像素。";

        }
        // Unlisted codes, including 21 and 22, leave the switch and get an empty string.
        return "";
    }
}
