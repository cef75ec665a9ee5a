/*
 * Turns native ad properties into an HTML fragment using two assets loaded once at construction:
 * an HTML template named after the ad type and a JavaScript file. buildAdHtml writes an opening
 * div that carries the properties as data attributes, then fills three markers in the template.
 * The start marker gets that div, the end marker gets its closing tag, and the script marker gets
 * the JavaScript, which is first edited so it assigns the ad type and the tag id.
 */
package com.samsung.android.mas.newsWeb;

import android.content.Context;

import com.samsung.android.mas.internal.utils.AssetReader;
import com.samsung.android.mas.utils.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Converts native ad properties into html content
 */
public class NewsHtmlAdProcessor {
    private final String adType;
    private final String template;
    private final String jsScript;

    private String loadAsset(Context context, String fileName) {
        return AssetReader.readAsset(context, fileName);
    }

    public String buildAdHtml(String adTagId, String adPlacementId, String keyword, String companyId, String brandId, int sequence) {
        // If either asset came back null, every call returns an empty string instead of HTML.
        if (template == null || jsScript == null) {
            Logger.error("NewsHtmlAdProcessor", "template file or js file not loaded");
            return "";
        }

        String sb = "<div class=\"adContainer\""
                + " id=\"adContainer-" + adTagId + "\""
                + " data-samsung-ad-tag-id=\"" + adTagId + "\""
                + " data-samsung-ad-placement-id=\"" + adPlacementId + "\""
                + " data-samsung-keyword=\"" + keyword + "\""
                + " data-samsung-company-id=\"" + companyId + "\""
                + " data-samsung-brand-id=\"" + brandId + "\""
                + " data-samsung-sequence=\"" + sequence + "\""
                + " data-samsung-ad-type=\"" + adType + "\">";
        return injectContent(adTagId, sb);
    }

    private String injectContent(String adTagId, String contents) {
        StringBuilder sb = new StringBuilder(template);
        replaceFirst(sb, "<!--startInjection-->", contents);
        replaceFirst(sb, "<!--endInjection-->", "</div>");
        replaceFirst(sb, "<!--jsInjection-->", "<script type=\"text/javascript\">"
                + buildScript(adTagId) + "</script>");
        return sb.toString();
    }

    private String buildScript(String adTagId) {
        StringBuilder sb = new StringBuilder(jsScript);
        // The ad type goes in unquoted, so the script evaluates it as a JavaScript expression,
        // whereas the tag id is wrapped in quotes as a string literal.
        replaceFirst(sb, "//jsInterfaceInjection", "injectedJsInterface = " + adType + ";");
        replaceFirst(sb, "//jsTagInjection", "injectedTagId = \"" + adTagId + "\";");
        return sb.toString();
    }

    private void replaceFirst(StringBuilder source, String regex, String replacement) {
        // Markers are compiled as case-insensitive patterns and only the first match is replaced;
        // a missing marker leaves the text unchanged and raises no error.
        Matcher matcher = Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(source);
        if (matcher.find()) {
            source.delete(matcher.start(), matcher.end());
            // Inserting the replacement directly, rather than through Matcher.replaceFirst, keeps
            // any $ or backslash in ad values literal; matcher.start() still reports the position
            // found by find().
            source.insert(matcher.start(), replacement);
        }
    }

    public NewsHtmlAdProcessor(Context appContext, String nativeAdType, String nativeAdJsFileName) {
        adType = nativeAdType;
        template = loadAsset(appContext, nativeAdType + ".html");
        jsScript = loadAsset(appContext, nativeAdJsFileName);
    }
}
