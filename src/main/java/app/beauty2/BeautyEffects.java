/*
 * Turns numeric effect ids into resource paths and intensities and pushes them into the effects
 * SDK's render manager, which every method fetches fresh from BeautySdkManager. Each method maps
 * an id through a switch to a preset name and builds the path from a BeautySdkManager base path, a
 * slash and that name. Unknown ids give an empty path. The makeup and style methods take both the
 * previous and the new id, zero the old preset (or, with the boolean flag, every preset of the
 * group), and only then apply the new one. Those calls must stay in that order so the new
 * intensity is written last.
 */
package app.beauty2;

import app.render.CollectionFactory;
import com.effectsar.labcv.effectsdk.EffectsSDKEffectConstants;
import com.effectsar.labcv.effectsdk.RenderManager;

/**
 * Holds no fields of its own; every method reaches the render manager anew through
 * BeautySdkManager, so effect state lives only in that manager and the static resource paths.
 */
public final class BeautyEffects {

    /**
     * Shared by applyFilterStyle and applyMakeupStyle to turn a style id into the folder name
     * under styleResPath; any id outside 17001–17004 yields an empty string, which callers treat
     * as "no style".
     */
    public static String getStyleName(int i) {
        switch (i) {
            case 17001:
                return "baixi";
            case 17002:
                return "xuemei";
            case 17003:
                return "qingtou";
            case 17004:
                return "danyan";
            default:
                return "";
        }
    }

    /**
     * Selects a filter package by id and sets its intensity. Only the ids with an explicit case
     * get a package; every other id, including the long list that falls into default, clears the
     * filter with an empty path.
     */
    public static void applyFilter(int i, float f) {
        String str;
        switch (i) {
            case 12001:
                str = "Filter_01_38";
                break;
            case 12002:
            case 12003:
            case 12004:
            case 12005:
            case 12006:
            case 12007:
            case 12009:
            case 12011:
            case 12012:
            case 12013:
            case 12014:
            case 12015:
            case 12016:
            case 12017:
            case 12018:
            case 12019:
            case 12020:
            case 12021:
            case 12022:
            case 12023:
            case 12024:
            case 12025:
            case 12026:
            case 12028:
            case 12029:
            case 12030:
            case 12031:
            case 12032:
            case 12033:
            case 12034:
            case 12035:
            case 12036:
            case 12037:
            case 12038:
            case 12039:
            case 12040:
            case 12041:
            case 12042:
            case 12044:
            case 12045:
            case 12046:
            case 12047:
            case 12048:
            // All the ids listed just above share the default branch, so they behave exactly like
            // any unknown id: the name stays empty and no path is built.
            default:
                str = "";
                break;
            case 12008:
                str = "Filter_23_Po1";
                break;
            case 12010:
                str = "Filter_25_Po3";
                break;
            case 12027:
                str = "Filter_9125911";
                break;
            case 12043:
                str = "Filter_10649369";
                break;
            case 12049:
                str = "Filter_10649375";
                break;
            case 12050:
                str = "Filter_10649376";
                break;
            case 12051:
                str = "Filter_10649377";
                break;
            case 12052:
                str = "Filter_10649378";
                break;
            case 12053:
                str = "Filter_10649379";
                break;
        }
        // Starts empty so an unmapped id passes "" to setFilter rather than a dangling base path
        // plus slash. For example, 12008 gives filterResPath + "/Filter_23_Po1", while 12002 gives
        // "".
        String path = "";
        if (str.length() != 0) {
            path = CollectionFactory.concat3(BeautySdkManager.filterResPath, "/", str);
        }
        BeautySdkManager.getRenderManager().setFilter(path);
        // The intensity is written even when the filter path is empty, using the Filter intensity
        // id from the SDK constants and the caller's value unchanged.
        BeautySdkManager.getRenderManager().updateIntensity(EffectsSDKEffectConstants.IntensityType.Filter.getId(), f);
        BeautyResult.ERROR_OK.getValue();
    }

    /**
     * Applies one blusher preset under the Internal_Makeup_Blusher key. z resets all seven presets
     * first; i is the previously applied id, i2 the new one, and f the new intensity.
     */
    public static void applyBlusher(boolean z, int i, int i2, float f) {
        String str;
        String str2;
        String str3 = "";
        String str4 = "lite/richang";
        switch (i2) {
            case 15001:
                str = "lite/richang";
                break;
            case 15002:
                str = "lite/mitao";
                break;
            case 15003:
                str = "lite/xinji";
                break;
            case 15004:
                str = "lite/qiaopi";
                break;
            case 15005:
                str = "lite/shaishang";
                break;
            case 15006:
                str = "lite/weixun";
                break;
            case 15007:
                str = "lite/tiancheng";
                break;
            default:
                str = "";
                break;
        }
        // An unknown new id leaves both the path and, just below, the intensity cleared, so the
        // final call writes 0 to an empty path instead of a value.
        if (str.length() == 0) {
            str2 = "";
        } else {
            str2 = CollectionFactory.concat3(BeautySdkManager.blusherResPath, "/", str);
        }
        if (str.length() == 0) {
            f = 0.0f;
        }
        // With z set, every blusher preset is zeroed regardless of i; this is the branch to take
        // when the previous id is not reliable.
        if (z) {
            // Reset every blusher preset before the selected one is applied
            RenderManager renderManager = BeautySdkManager.getRenderManager();
            String str5 = BeautySdkManager.blusherResPath;
            // applyComposerNode is given the base path, a preset suffix, the manager, the key and
            // the intensity, and hands back a manager that the next call in the chain uses.
            renderManager = CollectionFactory.applyComposerNode(str5, "/lite/mitao", renderManager, "Internal_Makeup_Blusher", 0.0f);
            renderManager = CollectionFactory.applyComposerNode(str5, "/lite/qiaopi", renderManager, "Internal_Makeup_Blusher", 0.0f);
            renderManager = CollectionFactory.applyComposerNode(str5, "/lite/richang", renderManager, "Internal_Makeup_Blusher", 0.0f);
            renderManager = CollectionFactory.applyComposerNode(str5, "/lite/shaishang", renderManager, "Internal_Makeup_Blusher", 0.0f);
            renderManager = CollectionFactory.applyComposerNode(str5, "/lite/tiancheng", renderManager, "Internal_Makeup_Blusher", 0.0f);
            renderManager = CollectionFactory.applyComposerNode(str5, "/lite/weixun", renderManager, "Internal_Makeup_Blusher", 0.0f);
            // The seventh and last preset is zeroed by calling the manager directly, with the path
            // built by plain concatenation.
            renderManager.updateComposerNodes(str5 + "/lite/xinji", "Internal_Makeup_Blusher", 0.0f);
        } else if (i != i2) {
            // str4 already holds the path for 15001, so that case just breaks; other known ids
            // overwrite it, and an unknown previous id empties it.
            switch (i) {
                case 15001:
                    break;
                case 15002:
                    str4 = "lite/mitao";
                    break;
                case 15003:
                    str4 = "lite/xinji";
                    break;
                case 15004:
                    str4 = "lite/qiaopi";
                    break;
                case 15005:
                    str4 = "lite/shaishang";
                    break;
                case 15006:
                    str4 = "lite/weixun";
                    break;
                case 15007:
                    str4 = "lite/tiancheng";
                    break;
                default:
                    str4 = "";
                    break;
            }
            // An unknown previous id leaves str3 empty, so the zeroing call below goes to an empty
            // path.
            if (str4.length() != 0) {
                str3 = CollectionFactory.concat3(BeautySdkManager.blusherResPath, "/", str4);
            }
            BeautySdkManager.getRenderManager().updateComposerNodes(str3, "Internal_Makeup_Blusher", 0.0f);
        }
        // Applies the new preset last so no reset can overwrite it. For example, (false, 15002,
        // 15004, 0.6f) zeroes lite/mitao and then sets lite/qiaopi to 0.6.
        BeautySdkManager.getRenderManager().updateComposerNodes(str2, "Internal_Makeup_Blusher", f);
        BeautyResult.ERROR_OK.getValue();
    }

    /**
     * Applies one lipstick preset under Internal_Makeup_Lips, where i is the previous id, i2 the
     * new one, and f its intensity. There is no reset flag, so a change of id always triggers the
     * full reset.
     */
    public static void applyLipstick(int i, int i2, float f) {
        String str;
        switch (i2) {
            case 14001:
                str = "lite/yuanqiju";
                break;
            case 14002:
                str = "lite/meizise";
                break;
            case 14003:
                str = "lite/shanhuse";
                break;
            case 14004:
                str = "lite/xiyouse";
                break;
            case 14005:
                str = "lite/shaonvfen";
                break;
            case 14006:
                str = "lite/sironghong";
                break;
            case 14007:
                str = "lite/doushafen";
                break;
            case 14008:
                str = "lite/fuguhong";
                break;
            case 14009:
                str = "lite/zangjuse";
                break;
            case 14010:
                str = "lite/xiguahong";
                break;
            default:
                str = "";
                break;
        }
        String path = "";
        if (str.length() != 0) {
            path = CollectionFactory.concat3(BeautySdkManager.lipsResPath, "/", str);
        }
        // An id with no mapping forces the intensity to 0, so the final write clears instead of
        // applying a value to an empty path.
        if (str.length() == 0) {
            f = 0.0f;
        }
        // Unlike applyBlusher, a change of id zeroes all ten lip presets instead of looking up
        // just the previous one. For example, (14001, 14003, 0.7f) zeroes every preset and then
        // sets lite/shanhuse to 0.7.
        if (i != i2) {
            // Reset every lip preset before the selected one is applied
            RenderManager renderManager = BeautySdkManager.getRenderManager();
            String str2 = BeautySdkManager.lipsResPath;
            renderManager = CollectionFactory.applyComposerNode(str2, "/lite/doushafen", renderManager, "Internal_Makeup_Lips", 0.0f);
            renderManager = CollectionFactory.applyComposerNode(str2, "/lite/fuguhong", renderManager, "Internal_Makeup_Lips", 0.0f);
            renderManager = CollectionFactory.applyComposerNode(str2, "/lite/meizise", renderManager, "Internal_Makeup_Lips", 0.0f);
            renderManager = CollectionFactory.applyComposerNode(str2, "/lite/shanhuse", renderManager, "Internal_Makeup_Lips", 0.0f);
            renderManager = CollectionFactory.applyComposerNode(str2, "/lite/shaonvfen", renderManager, "Internal_Makeup_Lips", 0.0f);
            renderManager = CollectionFactory.applyComposerNode(str2, "/lite/sironghong", renderManager, "Internal_Makeup_Lips", 0.0f);
            renderManager = CollectionFactory.applyComposerNode(str2, "/lite/xiguahong", renderManager, "Internal_Makeup_Lips", 0.0f);
            renderManager = CollectionFactory.applyComposerNode(str2, "/lite/xiyouse", renderManager, "Internal_Makeup_Lips", 0.0f);
            renderManager = CollectionFactory.applyComposerNode(str2, "/lite/yuanqiju", renderManager, "Internal_Makeup_Lips", 0.0f);
            renderManager.updateComposerNodes(str2 + "/lite/zangjuse", "Internal_Makeup_Lips", 0.0f);
        }
        // Runs whether or not the id changed, so calling with i == i2 only updates the intensity
        // of the current preset.
        BeautySdkManager.getRenderManager().updateComposerNodes(path, "Internal_Makeup_Lips", f);
        BeautyResult.ERROR_OK.getValue();
    }

    /**
     * Loads one sticker package by id through setSticker. There is no intensity and no previous-id
     * handling, since setting a sticker takes a single path.
     */
    public static void applySticker(int i) {
        String str;
        switch (i) {
            case 13001:
                str = "sticker_aixinpiaoluo";
                break;
            case 13002:
                str = "sticker_chaodatou";
                break;
            case 13003:
                str = "sticker_duochongyingfenshen";
                break;
            case 13004:
                str = "sticker_haoyunzhaocaimao";
                break;
            case 13005:
                str = "sticker_heimaoyanjing";
                break;
            case 13006:
                str = "sticker_tuziaichiluoboqingcai";
                break;
            case 13007:
                str = "sticker_hudieKilig";
                break;
            case 13008:
                str = "sticker_jianyaxiaolang";
                break;
            case 13009:
                str = "sticker_naiyoumao";
                break;
            case 13010:
                str = "sticker_qingsongxiaoxiong";
                break;
            case 13011:
                str = "sticker_xiaogouriji";
                break;
            case 13012:
                str = "sticker_xiaoturiji";
                break;
            case 13013:
                str = "sticker_shengqixiaomao";
                break;
            case 13014:
                str = "sticker_pomoliefeng";
                break;
            case 13015:
                str = "sticker_paopaogou";
                break;
            case 13016:
                str = "sticker_juanfatongxiaomao";
                break;
            case 13017:
                str = "sticker_jianyabianmu";
                break;
            case 13018:
                str = "sticker_shengqijianyamao";
                break;
            case 13019:
                str = "sticker_shunmaoxiaogou";
                break;
            case 13020:
                str = "sticker_fakabianmu";
                break;
            case 13021:
                str = "sticker_qingchunbaihehua";
                break;
            case 13022:
                str = "sticker_nailanxiaomao";
                break;
            case 13023:
                str = "sticker_xiangsuDVbiankuang";
                break;
            default:
                str = "";
                break;
        }
        // Any id outside 13001–13023 leaves the path empty, and that empty path goes to setSticker
        // as is.
        String stickerPath = "";
        if (str.length() != 0) {
            stickerPath = CollectionFactory.concat3(BeautySdkManager.stickerResPath, "/", str);
        }
        BeautySdkManager.getRenderManager().setSticker(stickerPath);
        BeautyResult.ERROR_OK.getValue();
    }

    /**
     * Applies a style preset under the Filter_ALL key, with the same flag, previous id, new id and
     * intensity pattern as applyBlusher, resolving names through getStyleName.
     */
    public static void applyFilterStyle(boolean z, int i, int i2, float f) {
        String path = "";
        // The reset branch writes 0 to baixi, qingtou and danyan but 0.5 to xuemei. If i2 is
        // 17002, the final write below then replaces that 0.5 with f.
        if (z) {
            RenderManager renderManager = BeautySdkManager.getRenderManager();
            renderManager = CollectionFactory.applyComposerNode(BeautySdkManager.styleResPath, "/baixi", renderManager, "Filter_ALL", 0.0f);
            renderManager = CollectionFactory.applyComposerNode(BeautySdkManager.styleResPath, "/xuemei", renderManager, "Filter_ALL", 0.5f);
            renderManager = CollectionFactory.applyComposerNode(BeautySdkManager.styleResPath, "/qingtou", renderManager, "Filter_ALL", 0.0f);
            renderManager.updateComposerNodes(BeautySdkManager.styleResPath + "/danyan", "Filter_ALL", 0.0f);
        } else if (i != i2) {
            String str2;
            String styleName = getStyleName(i);
            if (styleName.length() == 0) {
                str2 = "";
            } else {
                str2 = CollectionFactory.concat3(BeautySdkManager.styleResPath, "/", styleName);
            }
            BeautySdkManager.getRenderManager().updateComposerNodes(str2, "Filter_ALL", 0.0f);
        }
        // The new style is written last with intensity f. An unknown i2 writes f to an empty path,
        // because f is not forced to 0 here as it is for blusher and lipstick. For example,
        // (false, 17001, 17003, 0.4f) zeroes styleResPath/baixi and sets styleResPath/qingtou to
        // 0.4.
        String styleName2 = getStyleName(i2);
        if (styleName2.length() != 0) {
            path = CollectionFactory.concat3(BeautySdkManager.styleResPath, "/", styleName2);
        }
        BeautySdkManager.getRenderManager().updateComposerNodes(path, "Filter_ALL", f);
        BeautyResult.ERROR_OK.getValue();
    }

    /**
     * Works like applyFilterStyle step for step, but writes the Makeup_ALL key of the same style
     * packages under styleResPath, so a style's filter and makeup strengths are set by separate
     * calls.
     */
    public static void applyMakeupStyle(boolean z, int i, int i2, float f) {
        String path = "";
        // Same reset values as the filter variant: xuemei gets 0.5 and the other three styles get
        // 0, all under Makeup_ALL.
        if (z) {
            RenderManager renderManager = BeautySdkManager.getRenderManager();
            renderManager = CollectionFactory.applyComposerNode(BeautySdkManager.styleResPath, "/baixi", renderManager, "Makeup_ALL", 0.0f);
            renderManager = CollectionFactory.applyComposerNode(BeautySdkManager.styleResPath, "/xuemei", renderManager, "Makeup_ALL", 0.5f);
            renderManager = CollectionFactory.applyComposerNode(BeautySdkManager.styleResPath, "/qingtou", renderManager, "Makeup_ALL", 0.0f);
            renderManager.updateComposerNodes(BeautySdkManager.styleResPath + "/danyan", "Makeup_ALL", 0.0f);
        } else if (i != i2) {
            String previousPath;
            String styleName = getStyleName(i);
            if (styleName.length() == 0) {
                previousPath = "";
            } else {
                previousPath = CollectionFactory.concat3(BeautySdkManager.styleResPath, "/", styleName);
            }
            BeautySdkManager.getRenderManager().updateComposerNodes(previousPath, "Makeup_ALL", 0.0f);
        }
        // The final write always happens, even with an empty name, so an unknown i2 sends f to an
        // empty path.
        String styleName2 = getStyleName(i2);
        if (styleName2.length() != 0) {
            path = CollectionFactory.concat3(BeautySdkManager.styleResPath, "/", styleName2);
        }
        BeautySdkManager.getRenderManager().updateComposerNodes(path, "Makeup_ALL", f);
        BeautyResult.ERROR_OK.getValue();
    }

    /**
     * Sets one beauty or reshape node from id i to intensity f. Some ids are group resets that
     * write fixed values, and any id not matched by a branch below changes nothing. The argument
     * order is value first, then id, unlike the other methods.
     */
    public static void applyBeautyValue(float f, int i) {
        // The nested ifs test single ids from the outside in: 10000, 10001, 10003, 10004, 20000,
        // 21100, 21300, 21400, 21500, 21600 and 23000. Each one's action sits in the else matching
        // its test, so the deepest else handles 23000 and the last else handles 10000.
        if (i != 10000) {
            if (i != 10001) {
                if (i != 10003) {
                    if (i != 10004) {
                        if (i != 20000) {
                            if (i != 21100) {
                                if (i != 21300) {
                                    if (i != 21400) {
                                        if (i != 21500) {
                                            if (i != 21600) {
                                                if (i != 23000) {
                                                    // Ids that pass every if test reach this chain of
                                                    // switches, each tried only through the previous
                                                    // one's default: 10006–10011, then 11000–11005,
                                                    // 21201–21204, 22100–22103 and 24100–24102.
                                                    switch (i) {
                                                        case 10006:
                                                            // Writes the overall deform key on the reshape
                                                            // package; 10000 resets the same node to 0.
                                                            BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.reshapeResPath, "Internal_Deform_Overall", f);
                                                            break;
                                                        case 10007:
                                                            // Ids 10007–10010 each drive the whiten key of a
                                                            // different whiten package, so one call sets only
                                                            // one of the four; 10011 below zeroes all four.
                                                            BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.whitenClearResPath, "whiten", f);
                                                            break;
                                                        case 10008:
                                                            BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.secondWhitenResPath, "whiten", f);
                                                            break;
                                                        case 10009:
                                                            BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.thirdWhitenResPath, "whiten", f);
                                                            break;
                                                        case 10010:
                                                            BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.fourthWhitenResPath, "whiten", f);
                                                            break;
                                                        case 10011:
                                                            // Clears the four whiten packages but not the whiten
                                                            // key on beautyResPath, which only 10000 resets.
                                                            BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.whitenClearResPath, "whiten", 0.0f);
                                                            BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.secondWhitenResPath, "whiten", 0.0f);
                                                            BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.thirdWhitenResPath, "whiten", 0.0f);
                                                            BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.fourthWhitenResPath, "whiten", 0.0f);
                                                            break;
                                                        default:
                                                            switch (i) {
                                                                case 11000:
                                                                    // 11000 writes the same f to all five color-adjust
                                                                    // keys (temperature, hue, saturation, light,
                                                                    // contrast) across the color, light and contrast
                                                                    // packages; ids 11001–11005 set each of them alone.
                                                                    RenderManager renderManager = BeautySdkManager.getRenderManager();
                                                                    renderManager = CollectionFactory.applyComposerNode(BeautySdkManager.colorAdjustResPath, "/color", renderManager, "Intensity_Temperature", f);
                                                                    renderManager = CollectionFactory.applyComposerNode(BeautySdkManager.colorAdjustResPath, "/light", renderManager, "Intensity_Hue", f);
                                                                    renderManager = CollectionFactory.applyComposerNode(BeautySdkManager.colorAdjustResPath, "/color", renderManager, "Intensity_Saturation", f);
                                                                    renderManager = CollectionFactory.applyComposerNode(BeautySdkManager.colorAdjustResPath, "/light", renderManager, "Intensity_Light", f);
                                                                    renderManager.updateComposerNodes(BeautySdkManager.colorAdjustResPath + "/contrast", "Intensity_Contrast", f);
                                                                    break;
                                                                case 11001:
                                                                    BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.colorAdjustResPath + "/color", "Intensity_Temperature", f);
                                                                    break;
                                                                case 11002:
                                                                    BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.colorAdjustResPath + "/light", "Intensity_Hue", f);
                                                                    break;
                                                                case 11003:
                                                                    BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.colorAdjustResPath + "/color", "Intensity_Saturation", f);
                                                                    break;
                                                                case 11004:
                                                                    BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.colorAdjustResPath + "/light", "Intensity_Light", f);
                                                                    break;
                                                                case 11005:
                                                                    BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.colorAdjustResPath + "/contrast", "Intensity_Contrast", f);
                                                                    break;
                                                                default:
                                                                    switch (i) {
                                                                        case 21201:
                                                                            // Zeroes the three Face_ALL presets (boy, girl,
                                                                            // nature); ids 21202–21204 set one of them to f and
                                                                            // leave the other two as they are.
                                                                            BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.faceReshapeResPath, "Face_ALL_boy", 0.0f);
                                                                            BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.faceReshapeResPath, "Face_ALL_girl", 0.0f);
                                                                            BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.faceReshapeResPath, "Face_ALL_nature", 0.0f);
                                                                            break;
                                                                        case 21202:
                                                                            BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.faceReshapeResPath, "Face_ALL_boy", f);
                                                                            break;
                                                                        case 21203:
                                                                            BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.faceReshapeResPath, "Face_ALL_girl", f);
                                                                            break;
                                                                        case 21204:
                                                                            BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.faceReshapeResPath, "Face_ALL_nature", f);
                                                                            break;
                                                                        default:
                                                                            switch (i) {
                                                                                case 22100:
                                                                                    // The eye group reset writes 0.5, not 0, to eye
                                                                                    // deform and eye spacing, and 0 to eye brightening
                                                                                    // on the beauty package.
                                                                                    BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.faceReshapeResPath, "Internal_Deform_Eye", 0.5f);
                                                                                    BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.faceReshapeResPath, "Internal_Eye_Spacing", 0.5f);
                                                                                    BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.beautyResPath, "BEF_BEAUTY_BRIGHTEN_EYE", 0.0f);
                                                                                    break;
                                                                                case 22101:
                                                                                    BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.faceReshapeResPath, "Internal_Deform_Eye", f);
                                                                                    break;
                                                                                case 22102:
                                                                                    BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.beautyResPath, "BEF_BEAUTY_BRIGHTEN_EYE", f);
                                                                                    break;
                                                                                case 22103:
                                                                                    BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.faceReshapeResPath, "Internal_Eye_Spacing", f);
                                                                                    break;
                                                                                default:
                                                                                    switch (i) {
                                                                                        case 24100:
                                                                                            // The mouth group reset writes 0.5 to the mouth zoom
                                                                                            // deform and 0 to teeth whitening; 24101 and 24102
                                                                                            // set each one alone.
                                                                                            BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.reshapeResPath, "Internal_Deform_ZoomMouth", 0.5f);
                                                                                            BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.teethResPath, "BEF_BEAUTY_WHITEN_TEETH", 0.0f);
                                                                                            break;
                                                                                        case 24101:
                                                                                            BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.reshapeResPath, "Internal_Deform_ZoomMouth", f);
                                                                                            break;
                                                                                        case 24102:
                                                                                            BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.teethResPath, "BEF_BEAUTY_WHITEN_TEETH", f);
                                                                                            break;
                                                                                    }
                                                                                    break;
                                                                            }
                                                                            break;
                                                                    }
                                                                    break;
                                                            }
                                                    }
                                                } else {
                                                    // Id 23000: nose deform on the reshape package,
                                                    // whose group value in the 20000 reset is 0.5.
                                                    BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.reshapeResPath, "Internal_Deform_Nose", f);
                                                }
                                            } else {
                                                // Id 21600: cut-face deform on the face reshape
                                                // package.
                                                BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.faceReshapeResPath, "Internal_Deform_CutFace", f);
                                            }
                                        } else {
                                            // Id 21500: face deform on the face reshape package.
                                            BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.faceReshapeResPath, "Internal_Deform_Face", f);
                                        }
                                    } else {
                                        // Id 21400: forehead deform only.
                                        BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.faceReshapeResPath, "Internal_Deform_Forehead", f);
                                    }
                                } else {
                                    // Id 21300: jawbone zoom only.
                                    BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.faceReshapeResPath, "Internal_Deform_Zoom_Jawbone", f);
                                }
                            } else {
                                // Id 21100 zeroes the three Face_ALL presets and the jawbone zoom,
                                // then writes f to the forehead deform.
                                BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.faceReshapeResPath, "Face_ALL_boy", 0.0f);
                                BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.faceReshapeResPath, "Face_ALL_girl", 0.0f);
                                BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.faceReshapeResPath, "Face_ALL_nature", 0.0f);
                                BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.faceReshapeResPath, "Internal_Deform_Zoom_Jawbone", 0.0f);
                                BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.faceReshapeResPath, "Internal_Deform_Forehead", f);
                            }
                        } else {
                            // Id 20000 zeroes the Face_ALL presets and the face, cut-face and
                            // jawbone deforms, and writes f to the forehead. It then resets eye,
                            // nose and mouth deforms to 0.5 and eye brightening and teeth
                            // whitening to 0, the same values as the 22100 and 24100 group resets.
                            BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.faceReshapeResPath, "Face_ALL_boy", 0.0f);
                            BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.faceReshapeResPath, "Face_ALL_girl", 0.0f);
                            BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.faceReshapeResPath, "Face_ALL_nature", 0.0f);
                            BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.faceReshapeResPath, "Internal_Deform_Face", 0.0f);
                            BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.faceReshapeResPath, "Internal_Deform_CutFace", 0.0f);
                            BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.faceReshapeResPath, "Internal_Deform_Zoom_Jawbone", 0.0f);
                            BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.faceReshapeResPath, "Internal_Deform_Forehead", f);
                            BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.faceReshapeResPath, "Internal_Deform_Eye", 0.5f);
                            BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.beautyResPath, "BEF_BEAUTY_BRIGHTEN_EYE", 0.0f);
                            BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.reshapeResPath, "Internal_Deform_Nose", 0.5f);
                            BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.reshapeResPath, "Internal_Deform_ZoomMouth", 0.5f);
                            BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.teethResPath, "BEF_BEAUTY_WHITEN_TEETH", 0.0f);
                        }
                    } else {
                        // Id 10004: the clear key lives in the same package as the first whiten
                        // variant, so it is a separate key on whitenClearResPath.
                        BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.whitenClearResPath, "clear", f);
                    }
                } else {
                    // Id 10003: sharpen key on the sharp package.
                    BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.sharpResPath, "sharp", f);
                }
            } else {
                // Id 10001: smoothing key on the base beauty package; 10002 and 10005 match no
                // branch and change nothing.
                BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.beautyResPath, "smooth", f);
            }
        } else {
            // Reset all basic beauty nodes
            BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.beautyResPath, "smooth", 0.0f);
            // The full reset also zeroes the whiten key on beautyResPath, which no single-id
            // branch above writes, plus all four whiten packages, clear, sharpen and the overall
            // deform.
            BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.beautyResPath, "whiten", 0.0f);
            BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.whitenClearResPath, "whiten", 0.0f);
            BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.secondWhitenResPath, "whiten", 0.0f);
            BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.thirdWhitenResPath, "whiten", 0.0f);
            BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.fourthWhitenResPath, "whiten", 0.0f);
            BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.sharpResPath, "sharp", 0.0f);
            BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.whitenClearResPath, "clear", 0.0f);
            BeautySdkManager.getRenderManager().updateComposerNodes(BeautySdkManager.reshapeResPath, "Internal_Deform_Overall", 0.0f);
        }
        BeautyResult.ERROR_OK.getValue();
    }
}
