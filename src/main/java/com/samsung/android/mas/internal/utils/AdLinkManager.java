/*
 * Opens ad links and the privacy policy page from a given context, optionally deferring the launch
 * until the device is unlocked. It also builds clickable, underlined, colored text spans whose
 * clicks open the privacy policy page. openLink and openPrivacyPolicyPage share launchWhenUnlocked
 * for the deferred path. buildLinkedText turns each %1$s…%2$s pair in a template into a span for
 * the next URL in the list.
 */
package com.samsung.android.mas.internal.utils;

import com.samsung.android.app.SemKeyguardManager;
import android.app.Activity;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.samsung.android.mas.utils.Logger;

import java.util.List;

public class AdLinkManager {

    private final Context context;

    public AdLinkManager(Context context) {
        this.context = context;
    }

    public void openLinkDirectly(String url) {
        openLink(url, false);
    }

    public void openLink(String url, boolean unlockFirst) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK is always added here, whatever kind of context was supplied.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (unlockFirst) {
                launchWhenUnlocked(intent);
            } else {
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            // When no activity handles the VIEW intent directly, the same URL is retried through a
            // system chooser.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            Intent chooser = Intent.createChooser(browserIntent, null);
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        }
    }

    private void launchWhenUnlocked(Intent intent) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager != null) {
            // Request code 0 with FLAG_UPDATE_CURRENT means a matching earlier PendingIntent is
            // reused with its extras replaced, rather than a new one being created.
            PendingIntent pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0,
                    intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            Intent keyguardIntent = new Intent()
                    .putExtra("showCoverToast", true)
                    .putExtra("ignoreKeyguardState", true)
                    .putExtra("runOnCover", false);
            try {
                // On success the launch is left to the keyguard after unlock. A SecurityException
                // or a missing KeyguardManager falls through to an immediate start.
                SemKeyguardManager.setPendingIntentAfterUnlock(keyguardManager, pendingIntent, keyguardIntent);
                return;
            } catch (SecurityException e) {
                Logger.error("AdLinkManager", "Requires CONTROL_KEYGUARD permission : " + e);
            }
        }
        context.startActivity(intent);
    }

    public void openPrivacyPolicy(String url) {
        openPrivacyPolicyPage(url, false);
    }

    public void openPrivacyPolicyPage(String url, boolean unlockFirst) {
        Intent intent = new Intent("com.samsung.android.mas.OPEN_POLICY_PAGE");
        // Limiting the intent to the app's own package keeps the custom action from resolving to
        // another app.
        intent.setPackage(context.getPackageName());
        intent.putExtra("PrivacyUrl", url);
        // Starting an activity from a non-Activity context needs NEW_TASK, while an Activity
        // context keeps the page in its current task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (unlockFirst) {
            launchWhenUnlocked(intent);
        } else {
            context.startActivity(intent);
        }
    }

    public boolean hasPlaceholders(String str) {
        if (str == null) return false;
        // Both markers must be present, but their order is not checked here.
        return str.contains("%1$s") && str.contains("%2$s");
    }

    public Spannable buildLinkedText(String str, List<String> links, int color) {
        if (!areLinksValid(str, links)) return null;
        String text = stripPlaceholders(str);
        Spannable spannable = new SpannableString(text);
        int linkIndex = 0;
        int searchFrom = 0;
        // Trace for "See %1$sterms%2$s now": start is 4, the first marker is removed, end is found
        // at 9, and the second marker is removed. The span then covers "terms" in the stripped
        // text "See terms now". Each processed pair is removed from str before the next search, so
        // positions keep matching the stripped text. The loop stops when the links run out or no
        // further ordered pair exists, so extra links or extra pairs are ignored.
        while (searchFrom < str.length() && linkIndex < links.size()) {
            int start = str.indexOf("%1$s", searchFrom);
            str = str.replaceFirst("%1\\$s", "");
            int end = str.indexOf("%2$s", searchFrom);
            str = str.replaceFirst("%2\\$s", "");
            if (start == -1 || end == -1 || end < start) {
                break;
            }
            spannable.setSpan(createLinkSpan(links.get(linkIndex), color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            searchFrom = end;
            linkIndex++;
        }
        // When no pair is found, including when links is empty, the result is null rather than
        // unstyled text.
        if (linkIndex == 0) {
            return null;
        }
        return spannable;
    }

    public Spannable buildSingleLinkText(String str, String url, int color) {
        if (str == null || url == null) {
            Logger.debug("AdLinkManager", "str is null or link url is null");
            return null;
        }
        Spannable spannable = new SpannableString(str);
        // The span covers the whole string, so the entire text becomes one link.
        spannable.setSpan(createLinkSpan(url, color), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    private String stripPlaceholders(String str) {
        return str.replace("%1$s", "").replace("%2$s", "");
    }

    private boolean areLinksValid(String str, List<String> links) {
        if (str == null || links == null) {
            Logger.debug("AdLinkManager", "str is null or link url is null");
            return false;
        }
        // A single null entry rejects the whole list, while an empty list passes this check.
        for (String link : links) {
            if (link == null) {
                Logger.debug("AdLinkManager", "some link is null");
                return false;
            }
        }
        return true;
    }

    private ClickableSpan createLinkSpan(String url, int color) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Every span opens the privacy policy page with its URL, not a plain browser view.
                openPrivacyPolicy(url);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Underline and color are set after the default link styling, so they replace the
                // theme's link color.
                ds.setUnderlineText(true);
                ds.setColor(color);
            }
        };
    }
}
