/*
 * Fills a NotificationMarketing from server JSON in three stages. parseUserData reads the folded
 * and expanded style ids, flipper period and animation, and channel type. parseTextContents reads
 * the ticker, the text fields the style ids require, and the click links. parseImageContents finds
 * the downloaded image files in the message's image directory. The two later stages index
 * MarketingData tables by the style ids minus one, so parseUserData must run first. Bad or missing
 * required data ends in WrongMarketingDataException, and null arguments in
 * InvalidArgumentException.
 */
package com.samsung.android.sdk.smp.marketing;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.common.FileIOUtil;
import com.samsung.android.sdk.smp.common.SmpLog;
import com.samsung.android.sdk.smp.exception.InternalException;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class NotificationMarketingParser extends MarketingParser {
    NotificationMarketingParser() {
    }

    @Override
    void parseUserData(Context context,
                       Marketing marketing,
                       JSONObject user)
            throws InternalException.WrongMarketingDataException {
        // Base fields are parsed before the notification-specific ones.
        super.parseUserData(context, marketing, user);

        // The cast sits outside the try, so a non-notification Marketing raises ClassCastException
        // instead of WrongMarketingDataException.
        final NotificationMarketing notiMarketing = (NotificationMarketing) marketing;
        try {
            // The style string must be JSON with integer keys f and e. If either is missing,
            // getInt throws JSONException, which is turned into WrongMarketingDataException below.
            JSONObject style = new JSONObject(marketing.getStyle());
            notiMarketing.setFoldedType(style.getInt("f"));
            notiMarketing.setExpandedType(style.getInt("e"));

            // The animation object is optional. Without it the flip animations keep their default
            // of 0.
            JSONObject flipperAnim = user.optJSONObject("fa");
            // expanded flipper
            if (notiMarketing.getExpandedType() == 5) {
                // "fp" is required only when a flipper type is chosen; getJSONObject throws if it
                // is absent.
                JSONObject flipperPeriod = user.getJSONObject("fp");
                notiMarketing.setExpandedFlipPeriod(flipperPeriod.getInt("e"));
                // A period of zero or below is rejected. For example, {"fp":{"e":0}} fails here.
                if (notiMarketing.getExpandedFlipPeriod() <= 0) {
                    SmpLog.e(TAG, marketing.getMid(), "invalid flipping period");
                    throw new InternalException.WrongMarketingDataException();
                }

                if (flipperAnim != null) {
                    notiMarketing.setExpandedFlipAnim(
                            flipperAnim.optInt("e"));
                }
            }

            // folded flipper
            if (notiMarketing.getFoldedType() == 3) {
                JSONObject flipperPeriod = user.getJSONObject("fp");
                notiMarketing.setFoldedFlipPeriod(flipperPeriod.getInt("f"));
                // Same rule as the expanded period: {"fp":{"f":-1}} with folded type 3 fails.
                if (notiMarketing.getFoldedFlipPeriod() <= 0) {
                    SmpLog.e(TAG, marketing.getMid(), "invalid flipping period");
                    throw new InternalException.WrongMarketingDataException();
                }

                if (flipperAnim != null) {
                    notiMarketing.setFoldedFlipAnim(
                            flipperAnim.optInt("f"));
                }
            }

            // only channel types 1 and 2 are accepted, anything else falls back to 2
            int channel = user.optInt("chan", 2);
            // For example, "chan":3 becomes 2, and a missing "chan" also becomes 2.
            if (channel != 1 && channel != 2) {
                channel = 2;
            }
            notiMarketing.setChannelType(channel);
        } catch (Exception e) {
            SmpLog.e(TAG, marketing.getMid(), "invalid userdata. " + e.toString());
            throw new InternalException.WrongMarketingDataException();
        }
    }

    @Override
    void parseTextContents(Marketing marketing, JSONObject content) throws InternalException.WrongMarketingDataException,
            InternalException.InvalidArgumentException {
        if (marketing == null || content == null) {
            throw new InternalException.InvalidArgumentException();
        }

        final NotificationMarketing notiMarketing = (NotificationMarketing) marketing;
        try {
            // The ticker is required; line breaks in it are replaced with spaces.
            notiMarketing.setTicker(content.getString("ticker").
                    replaceAll("\n", " "));
            // Converts the 1-based style id to a row index. Folded type 3 reads FOLDED_TXT_RES[2],
            // and each name in that row is handed to setTxtData.
            final int foldType = notiMarketing.getFoldedType() - 1;
            for (int i = 0; i < MarketingData.Notification.FOLDED_TXT_RES[foldType].length; i++) {
                setTxtData(notiMarketing, content, MarketingData.Notification.FOLDED_TXT_RES[foldType][i]);
            }

            final int expandType = notiMarketing.getExpandedType() - 1;
            for (int i = 0; i < MarketingData.Notification.EXPANDED_TXT_RES[expandType].length; i++) {
                setTxtData(notiMarketing, content, MarketingData.Notification.EXPANDED_TXT_RES[expandType][i]);
            }

            ArrayList<MarketingLink> marketingLinks = MarketingLink.parse(content);
            // The whole link list is checked before it is stored; an invalid list rejects the
            // message.
            if (!MarketingLink.isValid(marketingLinks, "1")) {
                SmpLog.e(TAG, marketing.getMid(), "fail to parse resource. invalid landing page");
                throw new InternalException.WrongMarketingDataException();
            }
            notiMarketing.setMarketingLinks(marketingLinks);
        } catch (JSONException e) {
            SmpLog.e(TAG, marketing.getMid(), "fail to parse resource. " + e.toString());
            throw new InternalException.WrongMarketingDataException();
        }
    }

    @Override
    public void parseImageContents(Context context, Marketing marketing)
            throws InternalException.WrongMarketingDataException, InternalException.InvalidArgumentException {
        if (context == null || marketing == null) {
            throw new InternalException.InvalidArgumentException();
        }

        // Image files are looked up in a directory specific to this message's mid.
        String imgBasePath = MarketingData.getImgDirectory(context, marketing.getMid());
        final NotificationMarketing notiMarketing = (NotificationMarketing) marketing;
        final int reqFoldType = notiMarketing.getFoldedType() - 1;
        final int reqExpandType = notiMarketing.getExpandedType() - 1;
        for (int i = 0; i < MarketingData.Notification.FOLDED_IMG_RES[reqFoldType].length; i++) {
            setImgData(imgBasePath, notiMarketing, MarketingData.Notification.FOLDED_IMG_RES[reqFoldType][i]);
        }

        for (int i = 0; i < MarketingData.Notification.EXPANDED_IMG_RES[reqExpandType].length; i++) {
            setImgData(imgBasePath, notiMarketing, MarketingData.Notification.EXPANDED_IMG_RES[reqExpandType][i]);
        }
    }

    /**
     * Maps one resource name to its setter. contentTitle and contentText are required because
     * getString throws when they are missing. subContentText is optional and passes null to
     * applyLRMUnicode when absent. Any other name is ignored.
     */
    private void setTxtData(NotificationMarketing notiMarketing, JSONObject object, String txtRes)
            throws JSONException, InternalException.InvalidArgumentException {
        if (notiMarketing == null || object == null || TextUtils.isEmpty(txtRes)) {
            throw new InternalException.InvalidArgumentException();
        }

        if ("contentTitle".equals(txtRes)) {
            notiMarketing.setContentTitle(applyLRMUnicode(object.getString(txtRes), false));
        } else if ("contentText".equals(txtRes)) {
            notiMarketing.setContentText(applyLRMUnicode(object.getString(txtRes), false));
        } else if ("subContentText".equals(txtRes)) {
            notiMarketing.setSubContentText(applyLRMUnicode(object.optString(txtRes, null), false));
        }
    }

    private void setImgData(String imgBasePath, NotificationMarketing notiMarketing, String imgRes)
            throws InternalException.WrongMarketingDataException, InternalException.InvalidArgumentException {
        if (TextUtils.isEmpty(imgBasePath) || notiMarketing == null || TextUtils.isEmpty(imgRes)) {
            throw new InternalException.InvalidArgumentException();
        }

        if ("flip_f".equals(imgRes) ||
                "flip_e".equals(imgRes)) {
            // flipper images are numbered from 1 up to 10; the first one is required
            for (int i = 1; i <= 10; i++) {
                // Looks for a file named, for example, flip_f1 with any of the allowed image
                // extensions.
                String fileName = FileIOUtil.findCertainExtension(
                        imgBasePath, imgRes + i, MarketingData.IMAGE_FILE_EXTENSIONS);
                // The search stops at the first missing number. If flip_f1 to flip_f3 exist and
                // flip_f4 does not, three paths are kept and flip_f5 is never checked. A missing
                // flip_f1 fails.
                if (fileName == null) {
                    if (i == 1) {
                        throw new InternalException.WrongMarketingDataException();
                    }
                    break;
                }

                if ("flip_f".equals(imgRes)) {
                    notiMarketing.putFoldedFlipperPaths(fileName);
                } else {
                    notiMarketing.putExpandedFlipperPaths(fileName);
                }
            }
        } else {
            String fileName = FileIOUtil.findCertainExtension(
                    imgBasePath, imgRes, MarketingData.IMAGE_FILE_EXTENSIONS);
            // Icons are optional, and a null path is stored when no file is found.
            if ("largeIcon".equals(imgRes)) {
                notiMarketing.setLargeIconPath(fileName);
            } else if ("smallIcon".equals(imgRes)) {
                notiMarketing.setSmallIconPath(fileName);
            } else {
                // Every other single image named by the resource tables is required.
                if (fileName == null) {
                    throw new InternalException.WrongMarketingDataException();
                }

                // A name other than bigPicture or banner passes the existence check but is not
                // stored.
                if ("bigPicture".equals(imgRes)) {
                    notiMarketing.setBigPicturePath(fileName);
                } else if ("banner".equals(imgRes)) {
                    notiMarketing.setBannerPicturePath(fileName);
                }
            }
        }
    }
}
