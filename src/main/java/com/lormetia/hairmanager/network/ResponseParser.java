/*
 * Turns raw server JSON replies into typed beans and caller-supplied output containers. Some
 * replies are also written into the UserSessionManager singleton, ConfigStore or the
 * JMessageManager session. Most methods deserialize with JsonHelper.fromJson into an Analyze bean
 * and treat a status of "1" as success, which fills the ArrayList, StringBuilder or holder passed
 * in; any other status passes the server's message through, and a null bean yields a fixed
 * per-method text. Two methods instead walk paths with JsonResponse: the update check keys on a
 * flag of "0", and the discovery page builds view beans by a numeric type. No method here clears
 * its outputs, and every method is static with no state of its own.
 */
package com.lormetia.hairmanager.network;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.config.ConfigStore;
import com.dalbeto.holder.BooleanHolder;
import com.dalbeto.holder.FloatHolder;
import com.dalbeto.holder.IntHolder;
import com.dalbeto.jpushim.JMessageManager;
import com.dalbeto.json.JsonHelper;
import com.dalbeto.json.JsonResponse;
import com.lormetia.hairmanager.bean.HMBespeakListAnalyze;
import com.lormetia.hairmanager.bean.HMBespeakListData;
import com.lormetia.hairmanager.bean.HMBindingAnalyze;
import com.lormetia.hairmanager.bean.HMBindingData;
import com.lormetia.hairmanager.bean.HMBingdingListAnalyze;
import com.lormetia.hairmanager.bean.HMBuyListAnalyze;
import com.lormetia.hairmanager.bean.HMBuyListData;
import com.lormetia.hairmanager.bean.HMCardAnalyze;
import com.lormetia.hairmanager.bean.HMCardData;
import com.lormetia.hairmanager.bean.HMCardRecordAnalyze;
import com.lormetia.hairmanager.bean.HMCardRecordData;
import com.lormetia.hairmanager.bean.HMChatAnalyze;
import com.lormetia.hairmanager.bean.HMChatData;
import com.lormetia.hairmanager.bean.HMChinaHairAnalyze;
import com.lormetia.hairmanager.bean.HMChinaHairData;
import com.lormetia.hairmanager.bean.HMCodeAnalyze;
import com.lormetia.hairmanager.bean.HMCommentAnalyze;
import com.lormetia.hairmanager.bean.HMCommentData;
import com.lormetia.hairmanager.bean.HMCustomStatisticsAnalyze;
import com.lormetia.hairmanager.bean.HMCustomStatisticsData;
import com.lormetia.hairmanager.bean.HMExchangeRecordAnalyze;
import com.lormetia.hairmanager.bean.HMExchangeRecordData;
import com.lormetia.hairmanager.bean.HMFitHairAnalyze;
import com.lormetia.hairmanager.bean.HMFollowAnalyze;
import com.lormetia.hairmanager.bean.HMFoundActivityData;
import com.lormetia.hairmanager.bean.HMFoundListData;
import com.lormetia.hairmanager.bean.HMFoundTypeActivityData;
import com.lormetia.hairmanager.bean.HMFoundTypeChildData;
import com.lormetia.hairmanager.bean.HMFoundTypeChinaLibraryData;
import com.lormetia.hairmanager.bean.HMFoundTypeSmallActivityData;
import com.lormetia.hairmanager.bean.HMFoundTypeTalkData;
import com.lormetia.hairmanager.bean.HMFoundTypeTeachData;
import com.lormetia.hairmanager.bean.HMFoundTypeTopData;
import com.lormetia.hairmanager.bean.HMFoundTypeVideoData;
import com.lormetia.hairmanager.bean.HMFoundVideoData;
import com.lormetia.hairmanager.bean.HMHairCandoAnalyze;
import com.lormetia.hairmanager.bean.HMHairCandoData;
import com.lormetia.hairmanager.bean.HMHairCommentAnalyze;
import com.lormetia.hairmanager.bean.HMHairCommentData;
import com.lormetia.hairmanager.bean.HMHairDetailAnalyze;
import com.lormetia.hairmanager.bean.HMHairDetailData;
import com.lormetia.hairmanager.bean.HMHairManData;
import com.lormetia.hairmanager.bean.HMHornAnalyze;
import com.lormetia.hairmanager.bean.HMHornData;
import com.lormetia.hairmanager.bean.HMInviteAnalyze;
import com.lormetia.hairmanager.bean.HMInviteData;
import com.lormetia.hairmanager.bean.HMLoginAnalyze;
import com.lormetia.hairmanager.bean.HMMessageData;
import com.lormetia.hairmanager.bean.HMModifyCustomAnalyze;
import com.lormetia.hairmanager.bean.HMMyCenterAnalyze;
import com.lormetia.hairmanager.bean.HMMySerailRecordAnalyze;
import com.lormetia.hairmanager.bean.HMNetworkHairAnalyze;
import com.lormetia.hairmanager.bean.HMNetworkHairData;
import com.lormetia.hairmanager.bean.HMNetworkHairPackageAnalyze;
import com.lormetia.hairmanager.bean.HMNetworkHairPackageData;
import com.lormetia.hairmanager.bean.HMNormalAnalyze;
import com.lormetia.hairmanager.bean.HMOrderListAnalyze;
import com.lormetia.hairmanager.bean.HMOrderStatisticsAnalyze;
import com.lormetia.hairmanager.bean.HMOrderStatisticsParentData;
import com.lormetia.hairmanager.bean.HMPlantAnalyze;
import com.lormetia.hairmanager.bean.HMPlantData;
import com.lormetia.hairmanager.bean.HMPlantSaveAnalyze;
import com.lormetia.hairmanager.bean.HMPlayingAnalyze;
import com.lormetia.hairmanager.bean.HMPlayingData;
import com.lormetia.hairmanager.bean.HMPriceAnalyze;
import com.lormetia.hairmanager.bean.HMPriceData;
import com.lormetia.hairmanager.bean.HMQRCodeAnalyze;
import com.lormetia.hairmanager.bean.HMQRCodeData;
import com.lormetia.hairmanager.bean.HMRequestCustom2Analyze;
import com.lormetia.hairmanager.bean.HMRequestCustom2Data;
import com.lormetia.hairmanager.bean.HMRequestCustomAnalyze;
import com.lormetia.hairmanager.bean.HMSalonAnalyze;
import com.lormetia.hairmanager.bean.HMSalonData;
import com.lormetia.hairmanager.bean.HMSendCustomAnalyze;
import com.lormetia.hairmanager.bean.HMSendFriendAnalyze;
import com.lormetia.hairmanager.bean.HMSendSerialAccountAnalyze;
import com.lormetia.hairmanager.bean.HMSerialRecordAnalyze;
import com.lormetia.hairmanager.bean.HMSerialRecordData;
import com.lormetia.hairmanager.bean.HMSetAvatarAnalyze;
import com.lormetia.hairmanager.bean.HMShowHairAnalyze;
import com.lormetia.hairmanager.bean.HMShowHairData;
import com.lormetia.hairmanager.bean.HMShowHairManAnalyze;
import com.lormetia.hairmanager.bean.HMSignAnalyze;
import com.lormetia.hairmanager.bean.HMSignDetailAnalyze;
import com.lormetia.hairmanager.bean.HMSignDetailData;
import com.lormetia.hairmanager.bean.HMTeachAnalyze;
import com.lormetia.hairmanager.bean.HMTeachData;
import com.lormetia.hairmanager.bean.HMTeachTitleData;
import com.lormetia.hairmanager.bean.HMTopAnalyze;
import com.lormetia.hairmanager.bean.HMUploadAnalyze;
import com.lormetia.hairmanager.bean.HMUseSpaceAnalyze;
import com.lormetia.hairmanager.bean.HMVideoAnalyze;
import com.lormetia.hairmanager.bean.HMVideoDetailAnalyze;
import com.lormetia.hairmanager.bean.HMVideoListData;
import com.lormetia.hairmanager.bean.HMVideoTitleData;
import com.lormetia.hairmanager.bean.HMVisitListAnalyze;
import com.lormetia.hairmanager.bean.HMVisitListData;
import com.lormetia.hairmanager.bean.HMWalletAnalyze;
import com.lormetia.hairmanager.bean.HMWalletlData;
import com.lormetia.hairmanager.bean.HMWorksHairData;
import com.lormetia.hairmanager.manager.UserSessionManager;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 网络响应解析器。
 * 每个方法接收原始JSON响应字符串，解析后填充输出参数。
 * 返回空字符串表示成功，非空字符串表示错误消息。
 */
public class ResponseParser {

    // ==================== 看发型相关 ====================

    public static String parseShowHairs(String strJSON, ArrayList<HMShowHairData> a_hmshData) {
        // Starting from an empty error means a success path that finds no result list still
        // reports success, leaving the caller's list untouched rather than signalling an error.
        String strError = "";
        // The whole reply maps onto HMShowHairAnalyze; a null return is the only case treated as
        // an unreadable reply and gets the fixed fallback text below.
        HMShowHairAnalyze shaHair = JsonHelper.fromJson(strJSON, HMShowHairAnalyze.class);
        if (shaHair != null) {
            // The status field is dereferenced with no null check, so any parsed bean must carry a
            // status string; "1" is the only value counted as success.
            if (shaHair.status.equals("1")) {
                // A successful reply with a missing result array is allowed and simply adds
                // nothing, so the list keeps whatever entries the caller already had, which
                // supports appending pages of results.
                if (shaHair.result != null)
                    a_hmshData.addAll(shaHair.result);
            } else {
                // For a failed status the server's own message is returned as is; if the server
                // sent no message field this would be whatever the bean holds for it.
                strError = shaHair.message;
            }
        } else {
            strError = "获取看发型失败";
        }
        return strError;
    }

    /**
     * Same shape as the hairstyle list, but the rows are HMHairManData from HMShowHairManAnalyze;
     * the fallback text on an unreadable reply is shared with parseShowHairs, so callers cannot
     * tell the two apart by text.
     */
    public static String parseShowHairMen(String strJSON, ArrayList<HMHairManData> a_hmmdData) {
        String strError = "";
        HMShowHairManAnalyze shmHair = JsonHelper.fromJson(strJSON, HMShowHairManAnalyze.class);
        if (shmHair != null) {
            if (shmHair.status.equals("1")) {
                if (shmHair.result != null)
                    a_hmmdData.addAll(shmHair.result);
            } else {
                strError = shmHair.message;
            }
        } else {
            strError = "获取看发型失败";
        }
        return strError;
    }

    /**
     * Appends downloadable hairstyle package rows; results are added after any existing entries,
     * so a caller paging through packages can pass the same list on each call, while a caller
     * refreshing must clear it first.
     */
    public static String parseNetworkHairPackages(String strJSON, ArrayList<HMNetworkHairPackageData> a_hmnhpdData) {
        String strError = "";
        HMNetworkHairPackageAnalyze nhpHair = JsonHelper.fromJson(strJSON, HMNetworkHairPackageAnalyze.class);
        if (nhpHair != null) {
            if (nhpHair.status.equals("1")) {
                if (nhpHair.result != null)
                    a_hmnhpdData.addAll(nhpHair.result);
            } else {
                strError = nhpHair.message;
            }
        } else {
            strError = "获取下载发型失败";
        }
        return strError;
    }

    /**
     * Same flow as the package list, reading HMNetworkHairAnalyze into HMNetworkHairData rows,
     * with its own fallback text for an unreadable reply.
     */
    public static String parseNetworkHairs(String strJSON, ArrayList<HMNetworkHairData> a_hmnhdData) {
        String strError = "";
        HMNetworkHairAnalyze nhHair = JsonHelper.fromJson(strJSON, HMNetworkHairAnalyze.class);
        if (nhHair != null) {
            if (nhHair.status.equals("1")) {
                if (nhHair.result != null)
                    a_hmnhdData.addAll(nhHair.result);
            } else {
                strError = nhHair.message;
            }
        } else {
            strError = "获取下载发型库失败";
        }
        return strError;
    }

    /**
     * Same flow again for HMChinaHairData rows; only the bean type and the fallback text differ
     * from the other list parsers above.
     */
    public static String parseChinaHairs(String strJSON, ArrayList<HMChinaHairData> a_hmchdData) {
        String strError = "";
        HMChinaHairAnalyze chHair = JsonHelper.fromJson(strJSON, HMChinaHairAnalyze.class);
        if (chHair != null) {
            if (chHair.status.equals("1")) {
                if (chHair.result != null)
                    a_hmchdData.addAll(chHair.result);
            } else {
                strError = chHair.message;
            }
        } else {
            strError = "获取中国发型库失败";
        }
        return strError;
    }

    // ==================== 登录注册相关 ====================

    public static String parseLogin(String strJSON, String sAccount, String sPassword) {
        // On success this has side effects beyond the return value: the session is logged in with
        // the given credentials and the returned user data, and the instant-messaging client is
        // logged in too, so the order matters because the push setting read afterwards comes from
        // the freshly stored session.
        String strError = "";
        HMLoginAnalyze loginData = JsonHelper.fromJson(strJSON, HMLoginAnalyze.class);
        if (loginData != null) {
            if (loginData.status.equals("1")) {
                // The session login must come first; getMsgPush below reads state this call
                // stores, so swapping the order would choose the notification mode from stale or
                // empty session data.
                UserSessionManager.getInstance().login(sAccount, sPassword, loginData.result);
                // The messaging account name is built as "uid_" followed by the server's uid, so a
                // uid of 42 becomes "uid_42"; loginData.result must be non-null here, as it is
                // dereferenced without a check.
                JMessageManager.getInstance().login("uid_" + loginData.result.uid, "123456", null);
                // 根据用户的消息推送设置切换即时通讯的通知模式
                if(UserSessionManager.getInstance().getMsgPush() == 0){
                    JMessageManager.getInstance().setNotificationMode(0);
                }else {
                    JMessageManager.getInstance().setNotificationMode(4);
                }
            } else {
                // A failed login leaves both the session and the messaging client untouched and
                // only hands back the server message.
                strError = loginData.message;
            }
        } else {
            strError = "登录失败";
        }
        return strError;
    }

    // ==================== 我的作品相关 ====================

    public static String parseDeleteWorkResult(String strJSON) {
        // Status-only parser for a delete-work reply: there is no result to read, so success is
        // just status "1" and failure returns the server message.
        String strError = "";
        HMNormalAnalyze deleteData = JsonHelper.fromJson(strJSON, HMNormalAnalyze.class);
        if (deleteData != null) {
            if (!deleteData.status.equals("1")) {
                strError = deleteData.message;
            }
        } else {
            strError = "删除我的作品失败";
        }
        return strError;
    }

    /**
     * Status-only parser for toggling a favourite on a work, with the same three outcomes as the
     * delete parser.
     */
    public static String parseFavoriteWorkResult(String strJSON) {
        String strError = "";
        HMNormalAnalyze collectData = JsonHelper.fromJson(strJSON, HMNormalAnalyze.class);
        if (collectData != null) {
            if (!collectData.status.equals("1")) {
                strError = collectData.message;
            }
        } else {
            strError = "操作收藏作品失败";
        }
        return strError;
    }

    // ==================== APP更新相关 ====================

    public static String parseUpdateCheck(String strJSON) {
        // Uses the path-based JsonResponse instead of a bean, and success is a flag of "0" rather
        // than a status of "1"; on success each present field of result is copied into ConfigStore
        // under a fixed key for later reading elsewhere.
        String strError = "";
        JsonResponse jsonResponse = new JsonResponse();
        // The reply is parsed first so that getString and has below read from it; there is no
        // null-bean branch here, so any reply whose flag is not "0" counts as a failed check.
        jsonResponse.parse(strJSON);
        // Comparing the returned string with equals assumes getString yields a non-null value even
        // when the flag path is missing.
        if (jsonResponse.getString("flag").equals("0")) {
            // Each key is written only when its path exists, so a reply lacking, say, result/force
            // leaves the previously stored force value in ConfigStore rather than blanking it.
            if (jsonResponse.has("result/version_name"))
                ConfigStore.putString("HAIRMANAGER_UPDATE_VERSIONNAME", jsonResponse.getString("result/version_name"));
            if (jsonResponse.has("result/version_code"))
                ConfigStore.putString("HAIRMANAGER_UPDATE_VERSIONCODE", jsonResponse.getString("result/version_code"));
            if (jsonResponse.has("result/url"))
                ConfigStore.putString("HAIRMANAGER_UPDATE_URL", jsonResponse.getString("result/url"));
            if (jsonResponse.has("result/alert"))
                ConfigStore.putString("HAIRMANAGER_UPDATE_DESCRIBE", jsonResponse.getString("result/alert"));
            if (jsonResponse.has("result/force"))
                ConfigStore.putString("HAIRMANAGER_UPDATE_FORCE", jsonResponse.getString("result/force"));
        } else {
            // The failure case returns a fixed text only; no server message is read, and
            // ConfigStore is not touched.
            strError = "检查更新失败";
        }
        return strError;
    }

    // ==================== 会做列表相关 ====================

    public static String parseHairCandos(String strJSON, ArrayList<HMHairCandoData> a_hmhcdData) {
        // Appends the "can do" hairstyle rows from HMHairCandoAnalyze to the caller's list after
        // its existing entries.
        String strError = "";
        HMHairCandoAnalyze hcHair = JsonHelper.fromJson(strJSON, HMHairCandoAnalyze.class);
        if (hcHair != null) {
            if (hcHair.status.equals("1")) {
                if (hcHair.result != null)
                    a_hmhcdData.addAll(hcHair.result);
            } else {
                strError = hcHair.message;
            }
        } else {
            strError = "获取会做列表失败";
        }
        return strError;
    }

    // ==================== 评论功能相关 ====================

    public static String parseHairComments(String strJSON, ArrayList<HMHairCommentData> a_hmhcdData) {
        // Appends one page of hairstyle comments; because results are added to what is already
        // there, successive pages accumulate in one list.
        String strError = "";
        HMHairCommentAnalyze hc = JsonHelper.fromJson(strJSON, HMHairCommentAnalyze.class);
        if (hc != null) {
            if (hc.status.equals("1")) {
                if (hc.result != null)
                    a_hmhcdData.addAll(hc.result);
            } else {
                strError = hc.message;
            }
        } else {
            strError = "获取评论列表失败";
        }
        return strError;
    }

    /**
     * Status-only parser for posting a comment; an unreadable reply gets its own fallback text
     * distinct from the comment-action parser below.
     */
    public static String parseCommentResult(String strJSON) {
        String strError = "";
        HMNormalAnalyze comment = JsonHelper.fromJson(strJSON, HMNormalAnalyze.class);
        if (comment != null) {
            if (!comment.status.equals("1"))
                strError = comment.message;
        } else {
            strError = "评论失败";
        }
        return strError;
    }

    /**
     * Status-only parser for an action on an existing comment, identical in logic to
     * parseCommentResult but with a different fallback text.
     */
    public static String parseCommentActionResult(String strJSON) {
        String strError = "";
        HMNormalAnalyze comment = JsonHelper.fromJson(strJSON, HMNormalAnalyze.class);
        if (comment != null) {
            if (!comment.status.equals("1")) {
                strError = comment.message;
            }
        } else {
            strError = "评论操作失败";
        }
        return strError;
    }

    // ==================== 注册功能相关 ====================

    public static String parseRegister(String strJSON, String sNumber, String sPassword) {
        // Reuses the login bean because a successful registration returns the same user data; it
        // logs the session in with the number and password given, but unlike parseLogin it does
        // not log in the messaging client or set a notification mode.
        String strError = "";
        HMLoginAnalyze register = JsonHelper.fromJson(strJSON, HMLoginAnalyze.class);
        if (register != null) {
            if (register.status.equals("1")) {
                UserSessionManager.getInstance().login(sNumber, sPassword, register.result);
            } else {
                strError = register.message;
            }
        } else {
            strError = "注册失败";
        }
        return strError;
    }

    // ==================== 头像更新相关 ====================

    public static String parseAvatarUpdate(String strJSON, StringBuilder strAvatarUrl) {
        // On success the returned avatar address is appended to the caller's StringBuilder and the
        // reply's credits are added to the session total; the caller should pass an empty builder
        // to get just the address.
        String strError = "";
        HMSetAvatarAnalyze avatar = JsonHelper.fromJson(strJSON, HMSetAvatarAnalyze.class);
        if (avatar != null) {
            if (avatar.status.equals("1")) {
                // avatar.result is dereferenced without a check, so a success reply must include a
                // result object with the avatar field.
                strAvatarUrl.append(avatar.result.avatar);
                // addCredits adds rather than sets, so the session total grows by the credits
                // carried in this reply.
                UserSessionManager.getInstance().addCredits(avatar.credits);
            } else {
                // A message of exactly "-102" is swapped for a fixed readable text before
                // returning; any other message passes through unchanged, and avatar.message must
                // be non-null for this comparison.
                if(avatar.message.equals("-102")){
                    strError = "上传图片格式无法识别";
                }else {
                    strError = avatar.message;
                }
            }
        } else {
            strError = "上传图片失败";
        }
        return strError;
    }

    // ==================== 图片上传相关 ====================

    public static String parseImageUpload(String strJSON, StringBuilder strSrc) {
        // Appends the uploaded image's src to the caller's builder on success and applies the same
        // "-102" message substitution as the avatar parser.
        String strError = "";
        HMUploadAnalyze uploadData = JsonHelper.fromJson(strJSON, HMUploadAnalyze.class);
        if (uploadData != null) {
            if (uploadData.status.equals("1")) {
                // Appending means a builder reused across uploads would concatenate addresses, so
                // callers collect one src per fresh builder.
                strSrc.append(uploadData.result.src);
            } else {
                if(uploadData.message.equals("-102")){
                    strError = "上传图片格式无法识别";
                }else {
                    strError = uploadData.message;
                }
            }
        } else {
            strError = "上传图片失败";
        }
        return strError;
    }

    // ==================== 顾客列表相关 ====================

    public static String parseCustomChangeSids(String strJSON, ArrayList<String> a_sSids) {
        // Appends the list of changed sids from the customer request to the caller's list; unlike
        // most list parsers there is no null check, so a success reply must contain result and
        // result.change_sids.
        String strError = "";
        HMRequestCustomAnalyze custom = JsonHelper.fromJson(strJSON, HMRequestCustomAnalyze.class);
        if (custom != null) {
            if(custom.status.equals("1")) {
                a_sSids.addAll(custom.result.change_sids);
            }else {
                strError = custom.message;
            }
        } else {
            strError = "请求顾客列表失败";
        }
        return strError;
    }

    /**
     * Replaces the session's customer list with the reply and copies it out to the caller; a
     * success reply with no result leaves the session customer list cleared and the output list
     * unchanged.
     */
    public static String parseCustomList(String strJSON, ArrayList<HMRequestCustom2Data> a_hmrc2Data) {
        String strError = "";
        HMRequestCustom2Analyze custom = JsonHelper.fromJson(strJSON, HMRequestCustom2Analyze.class);
        if (custom != null) {
            if(custom.status.equals("1")) {
                // Clearing happens before the null check, so even a successful empty reply wipes
                // the customers held in the session.
                UserSessionManager.getInstance().clearCustomers();
                if(custom.result != null) {
                    UserSessionManager.getInstance().addCustomers(custom.result);
                    // Copies the whole session customer list into the output, not just
                    // custom.result. The output therefore reflects what addCustomers stored.
                    a_hmrc2Data.addAll(UserSessionManager.getInstance().getCustomerList());
                }
            }else {
                // On failure neither the session customers nor the output list change.
                strError = custom.message;
            }
        } else {
            strError = "请求顾客列表失败";
        }
        return strError;
    }

    /**
     * Appends the sid of the saved customer to the caller's builder; result is read without a null
     * check on success.
     */
    public static String parseModifyCustom(String strJSON, StringBuilder sSid) {
        String strError = "";
        HMModifyCustomAnalyze modifyCustom = JsonHelper.fromJson(strJSON, HMModifyCustomAnalyze.class);
        if (modifyCustom != null) {
            if (modifyCustom.status.equals("1")) {
                sSid.append(modifyCustom.result.sid);
            } else {
                strError = modifyCustom.message;
            }
        } else {
            strError = "修改顾客失败";
        }
        return strError;
    }

    // ==================== 我的作品列表相关 ====================

    public static String parseWorksList(String strJSON, ArrayList<HMWorksHairData> a_whdData, IntHolder iCommentCount, IntHolder iUncomplete) {
        // On success with a result list, appends the works and sets two counters from top-level
        // fields of the reply; when result is null the counters keep whatever values the caller
        // put in them.
        String strError = "";
        HMFitHairAnalyze collectData = JsonHelper.fromJson(strJSON, HMFitHairAnalyze.class);
        if (collectData != null) {
            if (collectData.status.equals("1")) {
                if (collectData.result != null) {
                    a_whdData.addAll(collectData.result);
                    // comment_count and needtocomplete live on the top-level bean, not inside
                    // result, yet are only copied when result is non-null.
                    iCommentCount.value = collectData.comment_count;
                    iUncomplete.value = collectData.needtocomplete;
                }
            } else {
                strError = collectData.message;
            }
        } else {
            strError = "获取作品列表结果失败";
        }
        return strError;
    }

    // ==================== 个人资料相关 ====================

    public static String parseProfileUpdate(String strJSON) {
        // A successful profile edit returns full user data, which replaces the session's user data
        // through setUserData; nothing is returned besides the error string.
        String strError = "";
        HMLoginAnalyze addInfo = JsonHelper.fromJson(strJSON, HMLoginAnalyze.class);
        if (addInfo != null) {
            if (addInfo.status.equals("1")) {
                UserSessionManager.getInstance().setUserData(addInfo.result);
            } else {
                strError = addInfo.message;
            }
        } else {
            strError = "修改资料失败";
        }
        return strError;
    }

    // ==================== 密码相关 ====================

    public static String parsePasswordChange(String strJSON, String sNewPassword) {
        // The new password is saved into the session only after the server confirms with status
        // "1", so a failed change keeps the stored password in step with the server.
        String strError = "";
        HMNormalAnalyze changePass = JsonHelper.fromJson(strJSON, HMNormalAnalyze.class);
        if (changePass != null) {
            if (changePass.status.equals("1")) {
                UserSessionManager.getInstance().savePassword(sNewPassword);
            } else {
                strError = changePass.message;
            }
        } else {
            strError = "修改密码失败";
        }
        return strError;
    }

    /**
     * Sets the holder to the wait time from result.second on success, for example a countdown of
     * 60 when the server sends 60; result is read without a null check.
     */
    public static String parseVerifyCodeRequest(String strJSON, IntHolder iSecond) {
        String strError = "";
        HMCodeAnalyze resetPass = JsonHelper.fromJson(strJSON, HMCodeAnalyze.class);
        if (resetPass != null) {
            if (resetPass.status.equals("1")) {
                iSecond.value = resetPass.result.second;
            } else {
                strError = resetPass.message;
            }
        } else {
            strError = "请求验证码失败";
        }
        return strError;
    }

    /**
     * Status-only parser for checking a verification code.
     */
    public static String parseVerifyCodeCheck(String strJSON) {
        String strError = "";
        HMNormalAnalyze resetPass = JsonHelper.fromJson(strJSON, HMNormalAnalyze.class);
        if (resetPass != null) {
            if (!resetPass.status.equals("1")) {
                strError = resetPass.message;
            }
        } else {
            strError = "验证验证码失败";
        }
        return strError;
    }

    /**
     * Status-only parser for resetting a password; unlike parsePasswordChange it stores nothing in
     * the session.
     */
    public static String parsePasswordReset(String strJSON) {
        String strError = "";
        HMNormalAnalyze resetPass = JsonHelper.fromJson(strJSON, HMNormalAnalyze.class);
        if (resetPass != null) {
            if (!resetPass.status.equals("1")) {
                strError = resetPass.message;
            }
        } else {
            strError = "重置密码失败";
        }
        return strError;
    }

    // ==================== 作品上传相关 ====================

    public static String parseWorkUploadResult(String strJSON) {
        // Status-only parser for the work upload reply.
        String strError = "";
        HMNormalAnalyze upload = JsonHelper.fromJson(strJSON, HMNormalAnalyze.class);
        if (upload != null) {
            if (!upload.status.equals("1")) {
                strError = upload.message;
            }
        } else {
            strError = "上传作品失败";
        }
        return strError;
    }

    // ==================== 关注相关 ====================

    public static String parseFollowResult(String strJSON, IntHolder iLikeType) {
        // Writes the follow state from result.follow into the caller's holder on success; the
        // value is passed through as the server's integer with no mapping.
        String strError = "";
        HMFollowAnalyze follow = JsonHelper.fromJson(strJSON, HMFollowAnalyze.class);
        if (follow != null) {
            if (follow.status.equals("1")) {
                iLikeType.value = follow.result.follow;
            } else {
                strError = follow.message;
            }
        } else {
            strError = "请求关注出现错误";
        }
        return strError;
    }

    // ==================== 我的地盘相关 ====================

    public static String parseMyCenter(String strJSON) {
        // Copies four counts from the reply into session fields; the setters are paired with
        // fields whose names differ, for example my_writing goes to setShopRank, so the pairing
        // here is the only record of which reply field feeds which session value.
        String strError = "";
        HMMyCenterAnalyze myCenter = JsonHelper.fromJson(strJSON, HMMyCenterAnalyze.class);
        if (myCenter != null) {
            if (myCenter.status.equals("1")) {
                // result is read without a null check, so a success reply must carry it; each
                // setter receives the field as sent.
                UserSessionManager.getInstance().setShopRank(myCenter.result.my_writing);
                UserSessionManager.getInstance().setServiceRank(myCenter.result.my_favor);
                UserSessionManager.getInstance().setOffsetIndex(myCenter.result.my_message);
                UserSessionManager.getInstance().setPageSize(myCenter.result.my_comment);
            } else {
                strError = myCenter.message;
            }
        } else {
            strError = "更新我的地盘出现错误";
        }
        return strError;
    }

    // ==================== 作品集相关 ====================

    public static String parseWorkCollection(String strJSON, ArrayList<HMShowHairData> a_hmshData) {
        // Reads the same bean and row type as parseShowHairs but with its own fallback text,
        // appending the work collection rows after existing entries.
        String strError = "";
        HMShowHairAnalyze collectData = JsonHelper.fromJson(strJSON, HMShowHairAnalyze.class);
        if (collectData != null) {
            if (collectData.status.equals("1")) {
                if (collectData.result != null) {
                    a_hmshData.addAll(collectData.result);
                }
            } else {
                strError = collectData.message;
            }
        } else {
            strError = "获取作品集失败";
        }
        return strError;
    }

    // ==================== 我的私信相关 ====================

    public static String parseMessages(String strJSON, ArrayList<HMMessageData> a_hmmdData) {
        // Unlike the other parsers the reply is a bare JSON array of messages with no status
        // wrapper, so the only failure case is a null result from fromJson.
        String strError = "";
        HMMessageData[] messages = JsonHelper.fromJson(strJSON, HMMessageData[].class);
        if (messages != null) {
            // Each element is added in array order; an empty array succeeds and adds nothing.
            for (HMMessageData m : messages) {
                a_hmmdData.add(m);
            }
        } else {
            strError = "获取私信失败";
        }
        return strError;
    }

    // ==================== 价目表相关 ====================

    public static String parsePriceList(String strJSON, ArrayList<HMPriceData> a_hmpdData) {
        // Appends price rows on success; the fallback text for an unreadable reply is the same as
        // parseWorkCollection's.
        String strError = "";
        HMPriceAnalyze priceAnalyze = JsonHelper.fromJson(strJSON, HMPriceAnalyze.class);
        if (priceAnalyze != null) {
            if (priceAnalyze.status.equals("1")) {
                if(priceAnalyze.result != null) {
                    a_hmpdData.addAll(priceAnalyze.result);
                }
            } else {
                strError = priceAnalyze.message;
            }
        } else {
            strError = "获取作品集失败";
        }
        return strError;
    }

    /**
     * Status-only parser for updating a price entry.
     */
    public static String parsePriceUpdateResult(String strJSON) {
        String strError = "";
        HMNormalAnalyze priceAnalyze = JsonHelper.fromJson(strJSON, HMNormalAnalyze.class);
        if (priceAnalyze != null) {
            if (!priceAnalyze.status.equals("1")) {
                strError = priceAnalyze.message;
            }
        } else {
            strError = "修改价目表出现错误";
        }
        return strError;
    }

    /**
     * Status-only parser for deleting a price entry.
     */
    public static String parsePriceDeleteResult(String strJSON) {
        String strError = "";
        HMNormalAnalyze priceAnalyze = JsonHelper.fromJson(strJSON, HMNormalAnalyze.class);
        if (priceAnalyze != null) {
            if (!priceAnalyze.status.equals("1")) {
                strError = priceAnalyze.message;
            }
        } else {
            strError = "删除价目表出现错误";
        }
        return strError;
    }

    // ==================== 关注/粉丝列表相关 ====================

    public static String parseFollowerList(String strJSON, ArrayList<HMHairManData> a_hmmdData, IntHolder iCount) {
        // Appends followed stylists and always sets the count on success, even when the result
        // list is missing, so a reply with no rows can still report a total.
        String strError = "";
        HMShowHairManAnalyze smAnalyze = JsonHelper.fromJson(strJSON, HMShowHairManAnalyze.class);
        if (smAnalyze != null) {
            if (smAnalyze.status.equals("1")) {
                if (smAnalyze.result != null) {
                    a_hmmdData.addAll(smAnalyze.result);
                }
                // count is a top-level field of the bean, set independently of the rows appended
                // above.
                iCount.value = smAnalyze.count;
            } else {
                strError = smAnalyze.message;
            }
        } else {
            strError = "获取关注列表失败";
        }
        return strError;
    }

    /**
     * Same logic as parseFollowerList for the fan list, differing only in the fallback text.
     */
    public static String parseFanList(String strJSON, ArrayList<HMHairManData> a_hmmdData, IntHolder iCount) {
        String strError = "";
        HMShowHairManAnalyze smAnalyze = JsonHelper.fromJson(strJSON, HMShowHairManAnalyze.class);
        if (smAnalyze != null) {
            if (smAnalyze.status.equals("1")) {
                if (smAnalyze.result != null) {
                    a_hmmdData.addAll(smAnalyze.result);
                }
                iCount.value = smAnalyze.count;
            } else {
                strError = smAnalyze.message;
            }
        } else {
            strError = "获取粉丝列表失败";
        }
        return strError;
    }

    // ==================== 发型详情相关 ====================

    public static String parseHairDetail(String strJSON, ArrayList<HMHairDetailData> a_hmhdData) {
        // The reply holds a single detail object, which is added as one element so callers read it
        // at index 0 of the list.
        String strError = "";
        HMHairDetailAnalyze hd = JsonHelper.fromJson(strJSON, HMHairDetailAnalyze.class);
        if (hd != null) {
            if (hd.status.equals("1")) {
                if(hd.result != null) {
                    a_hmhdData.add(hd.result);
                }
            } else {
                strError = hd.message;
            }
        } else {
            strError = "获取发型详情失败";
        }
        return strError;
    }

    /**
     * Status-only parser for a like or unlike action.
     */
    public static String parseLikeResult(String strJSON) {
        String strError = "";
        HMNormalAnalyze normalAnalyze = JsonHelper.fromJson(strJSON, HMNormalAnalyze.class);
        if (normalAnalyze != null) {
            if (!normalAnalyze.status.equals("1")) {
                strError = normalAnalyze.message;
            }
        } else {
            strError = "操作点赞失败";
        }
        return strError;
    }

    // ==================== 个人空间相关 ====================

    public static String parseStylistDetail(String strJSON, ArrayList<HMHairManData> a_hmmdData) {
        // Wraps the single stylist object in the caller's list as one element, the same
        // single-item pattern as the hair detail.
        String strError = "";
        HMUseSpaceAnalyze suAnalyze = JsonHelper.fromJson(strJSON, HMUseSpaceAnalyze.class);
        if (suAnalyze != null) {
            if (suAnalyze.status.equals("1")) {
                if (suAnalyze.result != null) {
                    a_hmmdData.add(suAnalyze.result);
                }
            } else {
                strError = suAnalyze.message;
            }
        } else {
            strError = "获取发型师详情失败";
        }
        return strError;
    }

    // ==================== 聊天相关 ====================

    public static String parseChatHistory(String strJSON, ArrayList<HMChatData> a_hmcdData) {
        // On success with a non-empty history the parsed list is reversed in place before
        // appending, so a reply ordered [c, b, a] lands in the caller's list as [a, b, c].
        String strError = "";
        HMChatAnalyze cAnalyze = JsonHelper.fromJson(strJSON, HMChatAnalyze.class);
        if (cAnalyze != null) {
            if (cAnalyze.status.equals("1")) {
                // The size check avoids reversing and appending an empty list; the effect for an
                // empty list would be the same, so it only short-circuits.
                if ((cAnalyze.result != null) && (cAnalyze.result.size() > 0)) {
                    // Reversal mutates the bean's own list, which is local to this call, so no
                    // other holder of that list is affected.
                    Collections.reverse(cAnalyze.result);
                    a_hmcdData.addAll(cAnalyze.result);
                }
            } else {
                strError = cAnalyze.message;
            }
        } else {
            strError = "获取聊天记录失败";
        }
        return strError;
    }

    /**
     * Status-only parser for changing the message push setting; it does not update the session or
     * the messaging client's notification mode.
     */
    public static String parseMessageSettingResult(String strJSON) {
        String strError = "";
        HMNormalAnalyze normalAnalyze = JsonHelper.fromJson(strJSON, HMNormalAnalyze.class);
        if (normalAnalyze != null) {
            if (!normalAnalyze.status.equals("1")) {
                strError = normalAnalyze.message;
            }
        } else {
            strError = "设置消息推送失败";
        }
        return strError;
    }

    /**
     * Status-only parser for sending a message.
     */
    public static String parseSendMessageResult(String strJSON) {
        String strError = "";
        HMNormalAnalyze normalAnalyze = JsonHelper.fromJson(strJSON, HMNormalAnalyze.class);
        if (normalAnalyze != null) {
            if (!normalAnalyze.status.equals("1")) {
                strError = normalAnalyze.message;
            }
        } else {
            strError = "发送消息失败";
        }
        return strError;
    }

    /**
     * Status-only parser for message feedback.
     */
    public static String parseMessageFeedbackResult(String strJSON) {
        String strError = "";
        HMNormalAnalyze normalAnalyze = JsonHelper.fromJson(strJSON, HMNormalAnalyze.class);
        if (normalAnalyze != null) {
            if (!normalAnalyze.status.equals("1")) {
                strError = normalAnalyze.message;
            }
        } else {
            strError = "消息反馈失败";
        }
        return strError;
    }

    // ==================== 我的评论相关 ====================

    public static String parseMyComments(String strJSON, ArrayList<HMCommentData> a_hmcdData) {
        // Appends the user's own comments as HMCommentData rows after existing entries.
        String strError = "";
        HMCommentAnalyze comAnalyze = JsonHelper.fromJson(strJSON, HMCommentAnalyze.class);
        if (comAnalyze != null) {
            if (comAnalyze.status.equals("1")) {
                if (comAnalyze.result != null)
                    a_hmcdData.addAll(comAnalyze.result);
            } else {
                strError = comAnalyze.message;
            }
        } else {
            strError = "获取我的评论失败";
        }
        return strError;
    }

    // ==================== 注册检查相关 ====================

    public static String parseRegisterCheckResult(String strJSON) {
        // Status-only parser for the registration pre-check.
        String strError = "";
        HMNormalAnalyze normalAnalyze = JsonHelper.fromJson(strJSON, HMNormalAnalyze.class);
        if (normalAnalyze != null) {
            if (!normalAnalyze.status.equals("1")) {
                strError = normalAnalyze.message;
            }
        } else {
            strError = "检查注册失败";
        }
        return strError;
    }

    // ==================== 发现相关 ====================

    public static String parseFoundPage(String strJSON, HMFoundListData a_hmfldData) {
        // Builds the discovery page from a typed list: each entry of result is read by path, its
        // numeric type picks which view bean to create, and every created bean is appended to
        // a_hmfldData.a_hmfldViewList in the order the server sent them.
        String strError = "";
        JsonResponse jrDiscover = new JsonResponse();
        jrDiscover.parse(strJSON);
        // Success here is a status of "1" read by path; there is no null-parse branch, so any
        // unreadable reply falls into the message branch below.
        if (jrDiscover.getString("status").equals("1")) {
            int iDiscoverTypeCount = jrDiscover.getCount("result");
            // Indices run from 1 through the count, so paths address entries as result[1] to
            // result[n]; with a count of 0 the loop does nothing and the method still succeeds
            // with no views added.
            for (int i = 1; i <= iDiscoverTypeCount; i++) {
                // The type string is converted with JKConvert.toInt; any value outside 1 to 8
                // reaches the default branch and the entry is skipped without an error.
                int iDiscoverType = JKConvert.toInt(jrDiscover.getString("result[" + String.valueOf(i) + "]/type"));
                switch (iDiscoverType) {
                    // Type 1 copies title, content and img into an HMFoundTypeChinaLibraryData.
                    case 1: {
                        HMFoundTypeChinaLibraryData aViewData = new HMFoundTypeChinaLibraryData();
                        aViewData.tTitle = jrDiscover.getString("result[" + String.valueOf(i) + "]/title");
                        aViewData.tContent = jrDiscover.getString("result[" + String.valueOf(i) + "]/content");
                        aViewData.tImage = jrDiscover.getString("result[" + String.valueOf(i) + "]/img");
                        a_hmfldData.a_hmfldViewList.add(aViewData);
                    } break;

                    // Type 2 adds an HMFoundTypeChildData with no fields read from the reply, so
                    // its content must come from elsewhere.
                    case 2: {
                        HMFoundTypeChildData aViewData = new HMFoundTypeChildData();
                        a_hmfldData.a_hmfldViewList.add(aViewData);
                    } break;

                    // Type 3 reads a nested list, again indexed from 1, into HMFoundActivityData
                    // items; an entry with no list yields an activity view with no items.
                    case 3: {
                        HMFoundTypeActivityData aViewData = new HMFoundTypeActivityData();
                        int iActivityCount = jrDiscover.getCount("result[" + String.valueOf(i) + "]/list");
                        for (int i2 = 1; i2 <= iActivityCount; i2++) {
                            HMFoundActivityData aData = new HMFoundActivityData();
                            aData.tId = jrDiscover.getString("result[" + String.valueOf(i) + "]/list[" + String.valueOf(i2) + "]/id");
                            aData.tTitle = jrDiscover.getString("result[" + String.valueOf(i) + "]/list[" + String.valueOf(i2) + "]/title");
                            aData.tIntro = jrDiscover.getString("result[" + String.valueOf(i) + "]/list[" + String.valueOf(i2) + "]/intro");
                            aData.tImage = jrDiscover.getString("result[" + String.valueOf(i) + "]/list[" + String.valueOf(i2) + "]/img");
                            aData.tButton = jrDiscover.getString("result[" + String.valueOf(i) + "]/list[" + String.valueOf(i2) + "]/btnname");
                            aData.tButtonText = jrDiscover.getString("result[" + String.valueOf(i) + "]/list[" + String.valueOf(i2) + "]/btntext");
                            aData.tUrl = jrDiscover.getString("result[" + String.valueOf(i) + "]/list[" + String.valueOf(i2) + "]/url");
                            aData.tShareUrl = jrDiscover.getString("result[" + String.valueOf(i) + "]/list[" + String.valueOf(i2) + "]/shareurl");
                            // The simple and logintype flags become booleans only when the string
                            // is exactly "1"; any other value, including a missing one read as
                            // empty, gives false.
                            aData.bSimple = jrDiscover.getString("result[" + String.valueOf(i) + "]/list[" + String.valueOf(i2) + "]/simple").equals("1");
                            aData.bLogin = jrDiscover.getString("result[" + String.valueOf(i) + "]/list[" + String.valueOf(i2) + "]/logintype").equals("1");
                            aViewData.a_hmfadData.add(aData);
                        }
                        a_hmfldData.a_hmfldViewList.add(aViewData);
                    } break;

                    // Type 4 copies title, content, img and url into an HMFoundTypeTopData.
                    case 4: {
                        HMFoundTypeTopData aViewData = new HMFoundTypeTopData();
                        aViewData.tTitle = jrDiscover.getString("result[" + String.valueOf(i) + "]/title");
                        aViewData.tContent = jrDiscover.getString("result[" + String.valueOf(i) + "]/content");
                        aViewData.tImage = jrDiscover.getString("result[" + String.valueOf(i) + "]/img");
                        aViewData.tUrl = jrDiscover.getString("result[" + String.valueOf(i) + "]/url");
                        a_hmfldData.a_hmfldViewList.add(aViewData);
                    } break;

                    // Type 5 reads recommend_videos, indexed from 1, mapping vsubject, purl, vurl
                    // and id onto the video item fields.
                    case 5: {
                        HMFoundTypeVideoData aViewData = new HMFoundTypeVideoData();
                        int iVideoCount = jrDiscover.getCount("result[" + String.valueOf(i) + "]/recommend_videos");
                        for (int i2 = 1; i2 <= iVideoCount; i2++) {
                            HMFoundVideoData aData = new HMFoundVideoData();
                            aData.tTitle = jrDiscover.getString("result[" + String.valueOf(i) + "]/recommend_videos[" + String.valueOf(i2) + "]/vsubject");
                            aData.tImage = jrDiscover.getString("result[" + String.valueOf(i) + "]/recommend_videos[" + String.valueOf(i2) + "]/purl");
                            aData.tUrl = jrDiscover.getString("result[" + String.valueOf(i) + "]/recommend_videos[" + String.valueOf(i2) + "]/vurl");
                            aData.tID = jrDiscover.getString("result[" + String.valueOf(i) + "]/recommend_videos[" + String.valueOf(i2) + "]/id");
                            aViewData.a_hmfvdData.add(aData);
                        }
                        a_hmfldData.a_hmfldViewList.add(aViewData);
                    } break;

                    // Type 6 reuses HMFoundActivityData but reads only img, url and logintype,
                    // leaving the other item fields at their defaults.
                    case 6: {
                        HMFoundTypeSmallActivityData aViewData = new HMFoundTypeSmallActivityData();
                        int iActivityCount = jrDiscover.getCount("result[" + String.valueOf(i) + "]/list");
                        for (int i2 = 1; i2 <= iActivityCount; i2++) {
                            HMFoundActivityData aData = new HMFoundActivityData();
                            aData.tImage = jrDiscover.getString("result[" + String.valueOf(i) + "]/list[" + String.valueOf(i2) + "]/img");
                            aData.tUrl = jrDiscover.getString("result[" + String.valueOf(i) + "]/list[" + String.valueOf(i2) + "]/url");
                            aData.bLogin = jrDiscover.getString("result[" + String.valueOf(i) + "]/list[" + String.valueOf(i2) + "]/logintype").equals("1");
                            aViewData.a_hmfadData.add(aData);
                        }
                        a_hmfldData.a_hmfldViewList.add(aViewData);
                    } break;

                    // Types 7 and 8 add marker beans with no fields read, like type 2.
                    case 7: {
                        HMFoundTypeTeachData aViewData = new HMFoundTypeTeachData();
                        a_hmfldData.a_hmfldViewList.add(aViewData);
                    } break;

                    case 8: {
                        HMFoundTypeTalkData aViewData = new HMFoundTypeTalkData();
                        a_hmfldData.a_hmfldViewList.add(aViewData);
                    } break;

                    default: {
                    }
                    break;
                }
            }
        } else {
            // An empty server message is replaced by a fixed fallback text so the caller never
            // receives an empty string here, which would otherwise read as success.
            strError = jrDiscover.getString("message").equals("") ? "请求发现界面失败" : jrDiscover.getString("message");
        }
        return strError;
    }

    // ==================== 玩转发型师相关 ====================

    public static String parsePlayingStylists(String strJSON, ArrayList<HMPlayingData> a_hmpdData) {
        // Appends playing-stylist rows from HMPlayingAnalyze after the caller's existing entries.
        String strError = "";
        HMPlayingAnalyze pAnalyze = JsonHelper.fromJson(strJSON, HMPlayingAnalyze.class);
        if (pAnalyze != null) {
            if (pAnalyze.status.equals("1")) {
                if (pAnalyze.result != null) {
                    a_hmpdData.addAll(pAnalyze.result);
                }
            } else {
                strError = pAnalyze.message;
            }
        } else {
            strError = "获取玩转发型师失败";
        }
        return strError;
    }

    // ==================== 小喇叭相关 ====================

    public static String parseHornList(String strJSON, ArrayList<HMHornData> a_hmbdData) {
        // Appends the horn announcements from HMHornAnalyze to the caller's list.
        String strError = "";
        HMHornAnalyze bGetHorn = JsonHelper.fromJson(strJSON, HMHornAnalyze.class);
        if (bGetHorn != null) {
            if (bGetHorn.status.equals("1")) {
                if(bGetHorn.result != null) {
                    a_hmbdData.addAll(bGetHorn.result);
                }
            } else {
                strError = bGetHorn.message;
            }
        } else {
            strError = "获取小喇叭失败";
        }
        return strError;
    }

    // ==================== 签到相关 ====================

    public static String parseSignIn(String strJSON, ArrayList<HMSignDetailData> a_hmddData) {
        // On a successful sign-in the session credits are set to the reply's total, and a single
        // HMSignDetailData is built from the reply's content, create_time and score and appended
        // as one element.
        String strError = "";
        HMSignAnalyze sAnalyze = JsonHelper.fromJson(strJSON, HMSignAnalyze.class);
        if (sAnalyze != null) {
            if (sAnalyze.status.equals("1")) {
                if(sAnalyze.result != null) {
                    // setCredits replaces the session total, unlike addCredits in the avatar
                    // parser, so the reply's credits value is taken as the new balance.
                    UserSessionManager.getInstance().setCredits(sAnalyze.result.credits);
                    HMSignDetailData aData = new HMSignDetailData();
                    aData.content = sAnalyze.result.content;
                    aData.create_time = sAnalyze.result.create_time;
                    aData.score = sAnalyze.result.score;
                    a_hmddData.add(aData);
                }
            } else {
                strError = sAnalyze.message;
            }
        } else {
            strError = "签到失败";
        }
        return strError;
    }

    // ==================== 分享积分相关 ====================

    public static String parseSharePointsResult(String strJSON) {
        // Status-only parser for the share-points reply; it does not change session credits.
        String strError = "";
        HMNormalAnalyze shareAnalyze = JsonHelper.fromJson(strJSON, HMNormalAnalyze.class);
        if (shareAnalyze != null) {
            if (!shareAnalyze.status.equals("1")) {
                strError = shareAnalyze.message;
            }
        } else {
            strError = "获取分享积分失败";
        }
        return strError;
    }

    // ==================== 积分明细相关 ====================

    public static String parsePointsDetail(String strJSON, ArrayList<HMSignDetailData> a_hmsddData, BooleanHolder bNotSign) {
        // Appends point history rows and sets the holder to true when is_sign is anything other
        // than 1, for example 0 gives true and 1 gives false.
        String strError = "";
        HMSignDetailAnalyze signAnalyze = JsonHelper.fromJson(strJSON, HMSignDetailAnalyze.class);
        if (signAnalyze != null) {
            if (signAnalyze.status.equals("1")) {
                if (signAnalyze.result != null) {
                    // result.list is added without its own null check, so a success reply with a
                    // result must also carry the list.
                    a_hmsddData.addAll(signAnalyze.result.list);
                    bNotSign.value = (signAnalyze.result.is_sign != 1);
                }
            } else {
                strError = signAnalyze.message;
            }
        } else {
            strError = "获取积分明细失败";
        }
        return strError;
    }

    // ==================== 今日头条相关 ====================

    public static String parseTodayHeadlines(String strJSON, ArrayList<HMPlayingData> a_hmpdData, ArrayList<HMVideoTitleData> a_hmvtdData) {
        // Fills two outputs from one reply: headline rows and tag titles; each is added only when
        // its own list is present, so one can be filled while the other is left unchanged.
        String strError = "";
        HMTopAnalyze tAnalyze = JsonHelper.fromJson(strJSON, HMTopAnalyze.class);
        if (tAnalyze != null) {
            if (tAnalyze.status.equals("1")) {
                if(tAnalyze.result != null) {
                    if(tAnalyze.result.list != null)
                        a_hmpdData.addAll(tAnalyze.result.list);
                    if(tAnalyze.result.tag_list != null)
                        a_hmvtdData.addAll(tAnalyze.result.tag_list);
                }
            } else {
                strError = tAnalyze.message;
            }
        } else {
            strError = "获取今日头条失败";
        }
        return strError;
    }

    // ==================== 视频相关 ====================

    public static String parseVideoList(String strJSON, ArrayList<HMVideoListData> a_hmvdData, ArrayList<HMVideoTitleData> a_hmvtdData) {
        // Same two-list pattern as the headlines, appending video rows and tag titles
        // independently.
        String strError = "";
        HMVideoAnalyze vAnalyze = JsonHelper.fromJson(strJSON, HMVideoAnalyze.class);
        if (vAnalyze != null) {
            if (vAnalyze.status.equals("1")) {
                if(vAnalyze.result != null) {
                    if(vAnalyze.result.list != null)
                        a_hmvdData.addAll(vAnalyze.result.list);
                    if(vAnalyze.result.tag_list != null)
                        a_hmvtdData.addAll(vAnalyze.result.tag_list);
                }
            } else {
                strError = vAnalyze.message;
            }
        } else {
            strError = "获取视频失败";
        }
        return strError;
    }

    // ==================== 邀请记录相关 ====================

    public static String parseInviteRecords(String strJSON, ArrayList<HMInviteData> a_hmidData, IntHolder iNumber, IntHolder iCount) {
        // Appends invite rows and sets two holders, the total into iNumber and the count into
        // iCount; the holders change only when result is present.
        String strError = "";
        HMInviteAnalyze iAnalyze = JsonHelper.fromJson(strJSON, HMInviteAnalyze.class);
        if (iAnalyze != null) {
            if (iAnalyze.status.equals("1")) {
                if(iAnalyze.result != null) {
                    // result.list is added without a null check of its own, so a success reply
                    // with a result must carry the list.
                    a_hmidData.addAll(iAnalyze.result.list);
                    iNumber.value = iAnalyze.result.total;
                    iCount.value = iAnalyze.result.count;
                }
            } else {
                strError = iAnalyze.message;
            }
        } else {
            strError = "获取邀请记录失败";
        }
        return strError;
    }

    // ==================== 沙龙信息相关 ====================

    public static String parseSalonInfo(String strJSON, ArrayList<HMSalonData> a_hmsdData) {
        // The single salon object is added as one element; a success reply without a result leaves
        // the list as it was.
        String strError = "";
        HMSalonAnalyze sAnalyze = JsonHelper.fromJson(strJSON, HMSalonAnalyze.class);
        if (sAnalyze != null) {
            if (sAnalyze.status.equals("1")) {
                if(sAnalyze.result != null) {
                    a_hmsdData.add(sAnalyze.result);
                }
            } else {
                strError = sAnalyze.message;
            }
        } else {
            strError = "获取沙龙信息失败";
        }
        return strError;
    }

    /**
     * Status-only parser for saving salon details.
     */
    public static String parseSalonSaveResult(String strJSON) {
        String strError = "";
        HMNormalAnalyze normalAnalyze = JsonHelper.fromJson(strJSON, HMNormalAnalyze.class);
        if (normalAnalyze != null) {
            if (!normalAnalyze.status.equals("1")) {
                strError = normalAnalyze.message;
            }
        } else {
            strError = "保存店家信息失败";
        }
        return strError;
    }

    // ==================== 视频权限相关 ====================

    public static String parseVideoPermissionResult(String strJSON) {
        // Status-only parser for the video permission reply; success means permission is granted,
        // there is no separate result flag.
        String strError = "";
        HMNormalAnalyze normalAnalyze = JsonHelper.fromJson(strJSON, HMNormalAnalyze.class);
        if (normalAnalyze != null) {
            if (!normalAnalyze.status.equals("1")) {
                strError = normalAnalyze.message;
            }
        } else {
            strError = "获取观看视频权限失败";
        }
        return strError;
    }

    // ==================== 代金券相关 ====================

    public static String parseVoucherInfo(String strJSON, ArrayList<HMCardData> a_hmcdData) {
        // Adds the single voucher card object as one list element on success.
        String strError = "";
        HMCardAnalyze cAnalyze = JsonHelper.fromJson(strJSON, HMCardAnalyze.class);
        if (cAnalyze != null) {
            if (cAnalyze.status.equals("1")) {
                if(cAnalyze.result != null) {
                    a_hmcdData.add(cAnalyze.result);
                }
            } else {
                strError = cAnalyze.message;
            }
        } else {
            strError = "获取代金券信息失败";
        }
        return strError;
    }

    /**
     * Adds the single exchange record returned after gifting to a friend as one element.
     */
    public static String parseGiftFriendResult(String strJSON, ArrayList<HMExchangeRecordData> a_hmerdData) {
        String strError = "";
        HMSendFriendAnalyze sAnalyze = JsonHelper.fromJson(strJSON, HMSendFriendAnalyze.class);
        if (sAnalyze != null) {
            if (sAnalyze.status.equals("1")) {
                if(sAnalyze.result != null) {
                    a_hmerdData.add(sAnalyze.result);
                }
            } else {
                strError = sAnalyze.message;
            }
        } else {
            strError = "赠送给酷剪好友失败";
        }
        return strError;
    }

    /**
     * Collects just the code strings from result.code_list, in order, discarding the rest of each
     * entry; a missing result or list succeeds and adds nothing.
     */
    public static String parseGiftCustomerCodes(String strJSON, ArrayList<String> a_sSrcs) {
        String strError = "";
        HMSendCustomAnalyze sAnalyze = JsonHelper.fromJson(strJSON, HMSendCustomAnalyze.class);
        if (sAnalyze != null) {
            if (sAnalyze.status.equals("1")) {
                if(sAnalyze.result != null && sAnalyze.result.code_list != null) {
                    for (int i = 0; i < sAnalyze.result.code_list.size(); i++) {
                        a_sSrcs.add(sAnalyze.result.code_list.get(i).code);
                    }
                }
            } else {
                strError = sAnalyze.message;
            }
        } else {
            strError = "赠送给顾客失败";
        }
        return strError;
    }

    // ==================== 发放记录相关 ====================

    public static String parseSendRecords(String strJSON, ArrayList<HMCardRecordData> a_sSrcs) {
        // Appends the issuing records, the card record rows, to the caller's list.
        String strError = "";
        HMCardRecordAnalyze cAnalyze = JsonHelper.fromJson(strJSON, HMCardRecordAnalyze.class);
        if (cAnalyze != null) {
            if (cAnalyze.status.equals("1")) {
                if(cAnalyze.result != null) {
                    a_sSrcs.addAll(cAnalyze.result);
                }
            } else {
                strError = cAnalyze.message;
            }
        } else {
            strError = "请求发放记录失败";
        }
        return strError;
    }

    // ==================== 兑换记录相关 ====================

    public static String parseExchangeRecords(String strJSON, ArrayList<HMExchangeRecordData> a_hmerdData) {
        // Appends exchange records from HMExchangeRecordAnalyze after existing entries.
        String strError = "";
        HMExchangeRecordAnalyze eAnalyze = JsonHelper.fromJson(strJSON, HMExchangeRecordAnalyze.class);
        if (eAnalyze != null) {
            if (eAnalyze.status.equals("1")) {
                if(eAnalyze.result != null) {
                    a_hmerdData.addAll(eAnalyze.result);
                }
            } else {
                strError = eAnalyze.message;
            }
        } else {
            strError = "请求兑换记录失败";
        }
        return strError;
    }

    // ==================== 绑定相关 ====================

    public static String parseBindResult(String strJSON, StringBuilder nick_name) {
        // Appends the bound account's nick name to the caller's builder; result is read without a
        // null check on success.
        String strError = "";
        HMBindingAnalyze bAnalyze = JsonHelper.fromJson(strJSON, HMBindingAnalyze.class);
        if (bAnalyze != null) {
            if (bAnalyze.status.equals("1")) {
                nick_name.append(bAnalyze.result.nick_name);
            } else {
                strError = bAnalyze.message;
            }
        } else {
            strError = "绑定失败";
        }
        return strError;
    }

    // ==================== 绑定关系列表相关 ====================

    public static String parseBindingMembers(String strJSON, ArrayList<HMBindingData> a_hmbData) {
        // Appends the in-store bound members to the caller's list.
        String strError = "";
        HMBingdingListAnalyze bAnalyze = JsonHelper.fromJson(strJSON, HMBingdingListAnalyze.class);
        if (bAnalyze != null) {
            if (bAnalyze.status.equals("1")) {
                if (bAnalyze.result != null)
                    a_hmbData.addAll(bAnalyze.result);
            } else {
                strError = bAnalyze.message;
            }
        } else {
            strError = "请求店内成员失败";
        }
        return strError;
    }

    // ==================== 提醒相关 ====================

    public static String parseReminderSetResult(String strJSON) {
        // Status-only parser for setting a reminder.
        String strError = "";
        HMNormalAnalyze handle = JsonHelper.fromJson(strJSON, HMNormalAnalyze.class);
        if (handle != null) {
            if (!handle.status.equals("1")) {
                strError = handle.message;
            }
        } else {
            strError = "设置提醒失败";
        }
        return strError;
    }

    // ==================== 设置顾客相关 ====================

    public static String parseCustomerSetResult(String strJSON) {
        // Status-only parser for setting a customer.
        String strError = "";
        HMNormalAnalyze handle = JsonHelper.fromJson(strJSON, HMNormalAnalyze.class);
        if (handle != null) {
            if (!handle.status.equals("1")) {
                strError = handle.message;
            }
        } else {
            strError = "设置顾客失败";
        }
        return strError;
    }

    // ==================== 添加/修改水单相关 ====================

    public static String parseBillSaveResult(String strJSON) {
        // Status-only parser for adding or editing a bill.
        String strError = "";
        HMNormalAnalyze handle = JsonHelper.fromJson(strJSON, HMNormalAnalyze.class);
        if (handle != null) {
            if (!handle.status.equals("1")) {
                strError = handle.message;
            }
        } else {
            strError = "添加/修改水单失败";
        }
        return strError;
    }

    // ==================== 消费记录相关 ====================

    public static String parseConsumeRecords(String strJSON, ArrayList<HMBuyListData> a_hmbData, IntHolder iTotal) {
        // Appends consumption rows and sets the total only when both result and its consume_list
        // are present, so the total and the rows are always updated together.
        String strError = "";
        HMBuyListAnalyze bAnalyze = JsonHelper.fromJson(strJSON, HMBuyListAnalyze.class);
        if (bAnalyze != null) {
            if (bAnalyze.status.equals("1")) {
                if(bAnalyze.result != null && bAnalyze.result.consume_list != null) {
                    a_hmbData.addAll(bAnalyze.result.consume_list);
                    iTotal.value = bAnalyze.result.count;
                }
            } else {
                strError = bAnalyze.message;
            }
        } else {
            strError = "获取消费记录列表失败";
        }
        return strError;
    }

    // ==================== 激活相关 ====================

    public static String parseActivateResult(String strJSON) {
        // Status-only parser for activation.
        String strError = "";
        HMNormalAnalyze handle = JsonHelper.fromJson(strJSON, HMNormalAnalyze.class);
        if (handle != null) {
            if (!handle.status.equals("1")) {
                strError = handle.message;
            }
        } else {
            strError = "激活失败";
        }
        return strError;
    }

    // ==================== 激活码相关 ====================

    public static String parseActivationCodeInfo(String strJSON, ArrayList<HMCardData> a_hmcdData) {
        // Same single-object pattern as the voucher info, adding the activation code's card data
        // as one element.
        String strError = "";
        HMCardAnalyze cAnalyze = JsonHelper.fromJson(strJSON, HMCardAnalyze.class);
        if (cAnalyze != null) {
            if (cAnalyze.status.equals("1")) {
                if(cAnalyze.result != null) {
                    a_hmcdData.add(cAnalyze.result);
                }
            } else {
                strError = cAnalyze.message;
            }
        } else {
            strError = "获取激活码信息失败";
        }
        return strError;
    }

    /**
     * Appends activation-code records; reads the same bean as parseExchangeRecords, differing only
     * in the fallback text.
     */
    public static String parseActivationRecords(String strJSON, ArrayList<HMExchangeRecordData> a_hmerdData) {
        String strError = "";
        HMExchangeRecordAnalyze eAnalyze = JsonHelper.fromJson(strJSON, HMExchangeRecordAnalyze.class);
        if (eAnalyze != null) {
            if (eAnalyze.status.equals("1")) {
                if(eAnalyze.result != null && eAnalyze.result != null) {
                    a_hmerdData.addAll(eAnalyze.result);
                }
            } else {
                strError = eAnalyze.message;
            }
        } else {
            strError = "请求激活码记录失败";
        }
        return strError;
    }

    /**
     * Appends the user's own serial code rows from HMMySerailRecordAnalyze.
     */
    public static String parseMySerialCodes(String strJSON, ArrayList<HMSerialRecordData> a_hmsrdData) {
        String strError = "";
        HMMySerailRecordAnalyze sAnalyze = JsonHelper.fromJson(strJSON, HMMySerailRecordAnalyze.class);
        if (sAnalyze != null) {
            if (sAnalyze.status.equals("1")) {
                if(sAnalyze.result != null) {
                    a_hmsrdData.addAll(sAnalyze.result);
                }
            } else {
                strError = sAnalyze.message;
            }
        } else {
            strError = "请求我的激活码列表失败";
        }
        return strError;
    }

    /**
     * On success fills four outputs from one reply: parallel lists of codes and their used values,
     * kept at matching indices, plus the code URL and id appended to builders.
     */
    public static String parseSerialRelease(String strJSON, ArrayList<String> a_sSrcs, ArrayList<Integer> a_iUseds, StringBuilder strCodeUrl, StringBuilder strCodeId) {
        String strError = "";
        HMSerialRecordAnalyze sAnalyze = JsonHelper.fromJson(strJSON, HMSerialRecordAnalyze.class);
        if (sAnalyze != null) {
            if (sAnalyze.status.equals("1")) {
                if(sAnalyze.result != null) {
                    if(sAnalyze.result.code_list != null) {
                        // Adding code and used in the same iteration keeps the two lists aligned,
                        // so index i of a_sSrcs and a_iUseds describe the same code.
                        for (int i = 0; i < sAnalyze.result.code_list.size(); i++) {
                            a_sSrcs.add(sAnalyze.result.code_list.get(i).code);
                            a_iUseds.add(sAnalyze.result.code_list.get(i).used);
                        }
                    }
                    // The URL and id are appended even when code_list is null, as long as result
                    // is present.
                    strCodeUrl.append(sAnalyze.result.code_url);
                    strCodeId.append(sAnalyze.result.id);
                }
            } else {
                strError = sAnalyze.message;
            }
        } else {
            strError = "发放激活码失败";
        }
        return strError;
    }

    // ==================== 视频列表详情相关 ====================

    public static String parseVideoDetail(String strJSON, ArrayList<HMVideoListData> a_hmvdData) {
        // Adds the single video detail object as one element, using the same row type as the video
        // list.
        String strError = "";
        HMVideoDetailAnalyze vAnalyze = JsonHelper.fromJson(strJSON, HMVideoDetailAnalyze.class);
        if (vAnalyze != null) {
            if (vAnalyze.status.equals("1")) {
                if (vAnalyze.result != null) {
                    a_hmvdData.add(vAnalyze.result);
                }
            } else {
                strError = vAnalyze.message;
            }
        } else {
            strError = "获取视频详情失败";
        }
        return strError;
    }

    // ==================== 回访模板相关 ====================

    public static String parseVisitTemplates(String strJSON, ArrayList<HMPlantData> a_hmpdData) {
        // Appends the follow-up visit templates to the caller's list.
        String strError = "";
        HMPlantAnalyze pAnalyze = JsonHelper.fromJson(strJSON, HMPlantAnalyze.class);
        if (pAnalyze != null) {
            if (pAnalyze.status.equals("1")) {
                if (pAnalyze.result != null) {
                    a_hmpdData.addAll(pAnalyze.result);
                }
            } else {
                strError = pAnalyze.message;
            }
        } else {
            strError = "获取回访模版失败";
        }
        return strError;
    }

    /**
     * Adds the single saved template returned by the server as one element, so the caller can pick
     * up its server-assigned values.
     */
    public static String parseTemplateSave(String strJSON, ArrayList<HMPlantData> a_hmpdData) {
        String strError = "";
        HMPlantSaveAnalyze pAnalyze = JsonHelper.fromJson(strJSON, HMPlantSaveAnalyze.class);
        if (pAnalyze != null) {
            if (pAnalyze.status.equals("1")) {
                if (pAnalyze.result != null) {
                    a_hmpdData.add(pAnalyze.result);
                }
            } else {
                strError = pAnalyze.message;
            }
        } else {
            strError = "保存模版失败";
        }
        return strError;
    }

    /**
     * Status-only parser for deleting a template.
     */
    public static String parseTemplateDeleteResult(String strJSON) {
        String strError = "";
        HMNormalAnalyze oAnalyze = JsonHelper.fromJson(strJSON, HMNormalAnalyze.class);
        if (oAnalyze != null) {
            if (!oAnalyze.status.equals("1")) {
                strError = oAnalyze.message;
            }
        } else {
            strError = "删除模版失败";
        }
        return strError;
    }

    // ==================== 水单相关 ====================

    public static String parseOrderList(String strJSON, ArrayList<HMBuyListData> a_hmbdData) {
        // Appends bill rows; these share the HMBuyListData type with the consumption records but
        // come from a bare result list with no count.
        String strError = "";
        HMOrderListAnalyze oAnalyze = JsonHelper.fromJson(strJSON, HMOrderListAnalyze.class);
        if (oAnalyze != null) {
            if (oAnalyze.status.equals("1")) {
                if (oAnalyze.result != null)
                    a_hmbdData.addAll(oAnalyze.result);
            } else {
                strError = oAnalyze.message;
            }
        } else {
            strError = "获取水单列表失败";
        }
        return strError;
    }

    // ==================== 添加/修改预约相关 ====================

    public static String parseAppointmentSaveResult(String strJSON) {
        // Status-only parser for adding or editing an appointment.
        String strError = "";
        HMNormalAnalyze handle = JsonHelper.fromJson(strJSON, HMNormalAnalyze.class);
        if (handle != null) {
            if (!handle.status.equals("1")) {
                strError = handle.message;
            }
        } else {
            strError = "添加/修改预约失败";
        }
        return strError;
    }

    // ==================== 预约相关 ====================

    public static String parseAppointmentList(String strJSON, ArrayList<HMBespeakListData> a_hmbdData, IntHolder iTotal) {
        // Appends appointment rows and sets the total together, only when result and reserve_list
        // are both present.
        String strError = "";
        HMBespeakListAnalyze bAnalyze = JsonHelper.fromJson(strJSON, HMBespeakListAnalyze.class);
        if (bAnalyze != null) {
            if (bAnalyze.status.equals("1")) {
                if (bAnalyze.result != null && bAnalyze.result.reserve_list != null) {
                    a_hmbdData.addAll(bAnalyze.result.reserve_list);
                    iTotal.value = bAnalyze.result.count;
                }
            } else {
                strError = bAnalyze.message;
            }
        } else {
            strError = "获取预约记录列表失败";
        }
        return strError;
    }

    // ==================== 回访记录相关 ====================

    public static String parseVisitRecords(String strJSON, ArrayList<HMVisitListData> a_hmvdData, IntHolder iTotal) {
        // Appends visit record rows and sets the total together, only when result and record_list
        // are both present.
        String strError = "";
        HMVisitListAnalyze vAnalyze = JsonHelper.fromJson(strJSON, HMVisitListAnalyze.class);
        if (vAnalyze != null) {
            if (vAnalyze.status.equals("1")) {
                if (vAnalyze.result != null && vAnalyze.result.record_list != null) {
                    a_hmvdData.addAll(vAnalyze.result.record_list);
                    iTotal.value = vAnalyze.result.count;
                }
            } else {
                strError = vAnalyze.message;
            }
        } else {
            strError = "获取回访记录列表失败";
        }
        return strError;
    }

    // ==================== 钱包明细相关 ====================

    public static String parseWalletDetails(String strJSON, ArrayList<HMWalletlData> a_hmwdData, FloatHolder fTotal) {
        // Appends wallet rows and sets the float total when result is present; result.money_list
        // is added without its own null check.
        String strError = "";
        HMWalletAnalyze wAnalyze = JsonHelper.fromJson(strJSON, HMWalletAnalyze.class);
        if (wAnalyze != null) {
            if (wAnalyze.status.equals("1")) {
                if (wAnalyze.result != null) {
                    a_hmwdData.addAll(wAnalyze.result.money_list);
                    fTotal.value = wAnalyze.result.total;
                }
            } else {
                strError = wAnalyze.message;
            }
        } else {
            strError = "获取积分明细失败";
        }
        return strError;
    }

    // ==================== 酷剪用户查询相关 ====================

    public static String parseSerialUserQuery(String strJSON, StringBuffer uid, StringBuffer nick_name) {
        // Success requires both status "1" and a non-null result; a success status with no result
        // falls to the message branch, so the caller receives the server message instead of empty
        // outputs.
        String strError = "";
        HMSendSerialAccountAnalyze sAnalyze = JsonHelper.fromJson(strJSON, HMSendSerialAccountAnalyze.class);
        if (sAnalyze != null) {
            if (sAnalyze.status.equals("1") && sAnalyze.result != null) {
                // Both values are appended to StringBuffers, so the caller should pass empty
                // buffers to get just this user's uid and nick name.
                uid.append(sAnalyze.result.uid);
                nick_name.append(sAnalyze.result.nick_name);
            } else {
                strError = sAnalyze.message;
            }
        } else {
            strError = "查询酷剪用户失败";
        }
        return strError;
    }

    // ==================== 平面教学相关 ====================

    public static String parseTeachPage(String strJSON, ArrayList<HMTeachData> a_hmtdData, ArrayList<HMTeachTitleData> a_hmttData) {
        // Fills articles and title rows from one reply, each only when its own list is present.
        String strError = "";
        HMTeachAnalyze tAnalyze = JsonHelper.fromJson(strJSON, HMTeachAnalyze.class);
        if (tAnalyze != null) {
            if (tAnalyze.status.equals("1")) {
                if (tAnalyze.result != null) {
                    if (tAnalyze.result.articles != null)
                        a_hmtdData.addAll(tAnalyze.result.articles);
                    if (tAnalyze.result.list != null)
                        a_hmttData.addAll(tAnalyze.result.list);
                }
            } else {
                strError = tAnalyze.message;
            }
        } else {
            strError = "获取平面教学失败";
        }
        return strError;
    }

    // ==================== 消费统计相关 ====================

    public static String parseConsumeStatistics(String strJSON, ArrayList<HMOrderStatisticsParentData> a_hmdData) {
        // Adds the single statistics parent object as one element.
        String strError = "";
        HMOrderStatisticsAnalyze oAnalyze = JsonHelper.fromJson(strJSON, HMOrderStatisticsAnalyze.class);
        if (oAnalyze != null) {
            if (oAnalyze.status.equals("1")) {
                if (oAnalyze.result != null)
                    a_hmdData.add(oAnalyze.result);
            } else {
                strError = oAnalyze.message;
            }
        } else {
            strError = "请求消费统计失败";
        }
        return strError;
    }

    // ==================== 顾客统计相关 ====================

    public static String parseCustomerStatistics(String strJSON, ArrayList<HMCustomStatisticsData> a_stdGender, ArrayList<HMCustomStatisticsData> a_stdCareer, ArrayList<HMCustomStatisticsData> a_stdFavorite, ArrayList<HMCustomStatisticsData> a_stdAge) {
        // Splits one reply into four caller lists: gender, career, favourite style and age; each
        // is filled only when its list is present, and style_list feeds the list named
        // a_stdFavorite.
        String strError = "";
        HMCustomStatisticsAnalyze cAnalyze = JsonHelper.fromJson(strJSON, HMCustomStatisticsAnalyze.class);
        if (cAnalyze != null) {
            if (cAnalyze.status.equals("1")) {
                if (cAnalyze.result != null) {
                    if (cAnalyze.result.gender_list != null)
                        a_stdGender.addAll(cAnalyze.result.gender_list);
                    if (cAnalyze.result.career_list != null)
                        a_stdCareer.addAll(cAnalyze.result.career_list);
                    if (cAnalyze.result.style_list != null)
                        a_stdFavorite.addAll(cAnalyze.result.style_list);
                    if (cAnalyze.result.age_list != null)
                        a_stdAge.addAll(cAnalyze.result.age_list);
                }
            } else {
                strError = cAnalyze.message;
            }
        } else {
            strError = "请求顾客统计失败";
        }
        return strError;
    }

    // ==================== 二维码相关 ====================

    public static String parseQrCodeRequest(String strJSON, ArrayList<HMQRCodeData> a_hmqcdData) {
        // Adds result as one element on success without a null check, so a success reply missing
        // result would place a null element in the list.
        String strError = "";
        HMQRCodeAnalyze qAnalyze = JsonHelper.fromJson(strJSON, HMQRCodeAnalyze.class);
        if (qAnalyze != null) {
            if (qAnalyze.status.equals("1")) {
                a_hmqcdData.add(qAnalyze.result);
            } else {
                strError = qAnalyze.message;
            }
        } else {
            strError = "请求二维码失败";
        }
        return strError;
    }

    /**
     * Same logic as the QR code request for saving a code, differing only in the fallback text.
     */
    public static String parseQrCodeSave(String strJSON, ArrayList<HMQRCodeData> a_hmqcdData) {
        String strError = "";
        HMQRCodeAnalyze qAnalyze = JsonHelper.fromJson(strJSON, HMQRCodeAnalyze.class);
        if (qAnalyze != null) {
            if (qAnalyze.status.equals("1")) {
                a_hmqcdData.add(qAnalyze.result);
            } else {
                strError = qAnalyze.message;
            }
        } else {
            strError = "设置二维码失败";
        }
        return strError;
    }

    /**
     * Same logic again for resetting the QR code, returning the new code data as one element.
     */
    public static String parseQrCodeReset(String strJSON, ArrayList<HMQRCodeData> a_hmqcdData) {
        String strError = "";
        HMQRCodeAnalyze qAnalyze = JsonHelper.fromJson(strJSON, HMQRCodeAnalyze.class);
        if (qAnalyze != null) {
            if (qAnalyze.status.equals("1")) {
                a_hmqcdData.add(qAnalyze.result);
            } else {
                strError = qAnalyze.message;
            }
        } else {
            strError = "重置二维码失败";
        }
        return strError;
    }
}
