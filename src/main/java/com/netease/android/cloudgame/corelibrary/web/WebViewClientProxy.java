/*
 * Keeps an ordered list of WebViewCallback listeners and forwards each web view event to them:
 * lifecycle events go to every listener, while the boolean "should..." queries stop at the first
 * listener that answers true. A separate, lazily cached text comes from a Base64 block embedded in
 * the source. dispatchMethodCall turns a small JSON call object into one of those boolean queries,
 * so a caller learns whether any listener took it. Listeners must be registered through
 * addListener before events arrive, because dispatch only reaches whoever is in the list at that
 * moment.
 */
package com.netease.android.cloudgame.corelibrary.web;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Package-private composite that is itself a WebViewCallback, so it can be handed to a web view in
 * place of a single callback while fanning out to many; it holds no other state than the listener
 * list and the decoded-text cache.
 */
class WebViewClientProxy implements WebViewCallback {

    /**
     * Dispatch order is registration order; the initial capacity of 2 only sizes the backing array
     * and grows as needed. Nothing removes entries and duplicates are not checked, so a callback
     * added twice receives every event twice. Adding a listener from inside a callback while a
     * for-each loop is running makes the ArrayList iterator throw ConcurrentModificationException.
     */
    private List<WebViewCallback> listeners = new ArrayList<>(2);
    /**
     * Null until getDecodedText first succeeds; afterwards it holds the decoded string for the
     * life of this object.
     */
    private String decodedText = null;

    // Decoded once, then served from the cached field.
    final String getDecodedText() {
        // A null field means "not decoded yet". There is no locking, so two threads arriving first
        // may both decode and both assign an equal string, which is harmless because the input is
        // constant.
        if (!TextUtils.isEmpty(decodedText)) {
            return decodedText;
        }
        try {
            String encodedText = "Lyp7InZlcnNpb25fY29kZSIgOiAiMS4wLjAifSovCmlmKHdpbmRvdy5OQ0dKc0JyaWRnZSA9PSBu\n" +
                    "dWxsKXsKICAgIHZhciBOQ0dKc0JyaWRnZSA9IHt9OwogICAgTkNHSnNCcmlkZ2UuY2FjaGUgPSB7\n" +
                    "fTsKICAgIE5DR0pzQnJpZGdlLmdhbWVwYWQgPSB7fTsKICAgIE5DR0pzQnJpZGdlLnN0YXJ0ID0g\n" +
                    "ZnVuY3Rpb24ob2ZmZXIsY2FsbGJhY2spewogICAgICAgIHdpbmRvdy5OQ0dKc0JyaWRnZS5jYWNo\n" +
                    "ZS5zdGFydERlbGVnYXRlPWNhbGxiYWNrOwogICAgICAgIGFsZXJ0KEpTT04uc3RyaW5naWZ5KHsg\n" +
                    "J21ldGhvZCc6ICdzdGFydCcsJ2FyZzEnOiBvZmZlciB9KSk7CiAgICB9OwogICAgTkNHSnNCcmlk\n" +
                    "Z2Uuc3RvcCA9IGZ1bmN0aW9uKCl7CiAgICAgICAgYWxlcnQoSlNPTi5zdHJpbmdpZnkoeyAnbWV0\n" +
                    "aG9kJzogJ3N0b3AnLCdhcmcxJzogJyd9KSk7CiAgICB9OwogICAgTkNHSnNCcmlkZ2UucGFnZSA9\n" +
                    "IGZ1bmN0aW9uKHVybCxvcmllbnRhdGlvbil7CiAgICAgICAgdmFyIG9wcyA9IEpTT04uc3RyaW5n\n" +
                    "aWZ5KHsndXJsJzp1cmwsJ29yaWVudGF0aW9uJzpvcmllbnRhdGlvbn0pOwogICAgICAgIGFsZXJ0\n" +
                    "KEpTT04uc3RyaW5naWZ5KHsgJ21ldGhvZCc6ICdwYWdlJywnYXJnMSc6IG9wc30pKTsKICAgIH07\n" +
                    "CiAgICBOQ0dKc0JyaWRnZS5xdWl0ID0gZnVuY3Rpb24oKXsKICAgICAgICBOQ0dIYW5kbGVyLmV4\n" +
                    "aXRHYW1lKCk7CiAgICB9OwogICAgTkNHSnNCcmlkZ2Uubm90aWZ5Q0dNc2cgPSBmdW5jdGlvbihp\n" +
                    "ZCwgZGF0YSl7CiAgICAgICAgaWYoTkNHSGFuZGxlci5vbldlYk1lc3NhZ2UpTkNHSGFuZGxlci5v\n" +
                    "bldlYk1lc3NhZ2UoaWQsIGRhdGEpOwogICAgfTsKICAgIE5DR0pzQnJpZGdlLmdldFN0YXRzID0g\n" +
                    "ZnVuY3Rpb24oY2FsbGJhY2spewogICAgICAgIHdpbmRvdy5OQ0dKc0JyaWRnZS5jYWNoZS5zdGF0\n" +
                    "c0RlbGVnYXRlPWNhbGxiYWNrOwogICAgICAgIGFsZXJ0KEpTT04uc3RyaW5naWZ5KHsgJ21ldGhv\n" +
                    "ZCc6ICdnZXRTdGF0cycsJ2FyZzEnOiAnJyB9KSk7CiAgICB9OwogICAgTkNHSnNCcmlkZ2UuZ2V0\n" +
                    "U3RhdHNPbGQgPSBmdW5jdGlvbihjYWxsYmFjayl7CiAgICAgICAgd2luZG93Lk5DR0pzQnJpZGdl\n" +
                    "LmNhY2hlLnN0YXRzT2xkRGVsZWdhdGU9Y2FsbGJhY2s7CiAgICAgICAgYWxlcnQoSlNPTi5zdHJp\n" +
                    "bmdpZnkoeyAnbWV0aG9kJzogJ2dldFN0YXRzT2xkJywnYXJnMSc6ICcnIH0pKTsKICAgIH07CiAg\n" +
                    "ICBOQ0dKc0JyaWRnZS5nZXREZXZJbmZvID0gZnVuY3Rpb24oY2FsbGJhY2spewogICAgICAgIHdp\n" +
                    "bmRvdy5OQ0dKc0JyaWRnZS5jYWNoZS5kZXZJbmZvQ2FsbGJhY2s9Y2FsbGJhY2s7CiAgICAgICAg\n" +
                    "YWxlcnQoSlNPTi5zdHJpbmdpZnkoeyAnbWV0aG9kJzogJ2dldERldkluZm8nLCdhcmcxJzogJycg\n" +
                    "fSkpOwogICAgfTsKICAgIE5DR0pzQnJpZGdlLm9uRGV2SW5mbyA9IGZ1bmN0aW9uKGRldkluZm8p\n" +
                    "ewogICAgICAgIGlmKHdpbmRvdy5OQ0dKc0JyaWRnZS5jYWNoZS5kZXZJbmZvQ2FsbGJhY2spewog\n" +
                    "ICAgICAgICAgIHdpbmRvdy5OQ0dKc0JyaWRnZS5jYWNoZS5kZXZJbmZvQ2FsbGJhY2soZGV2SW5m\n" +
                    "byk7CiAgICAgICAgICAgd2luZG93Lk5DR0pzQnJpZGdlLmNhY2hlLmRldkluZm9DYWxsYmFjayA9\n" +
                    "IG51bGw7CiAgICAgICAgfWVsc2V7CiAgICAgICAgICAgIGNvbnNvbGUubG9nKCJkZXZJbmZvQ2Fs\n" +
                    "bGJhY2sgaXMgbnVsbCIpOwogICAgICAgIH0KICAgIH07CiAgICBOQ0dKc0JyaWRnZS5vbk1lc3Nh\n" +
                    "Z2UgPSBmdW5jdGlvbihpZCwgZGF0YSl7CiAgICAgICAgaWYoIWlkKXJldHVybjsKICAgICAgICB2\n" +
                    "YXIgZXZlbnRzID0gZG9jdW1lbnQuY3JlYXRlRXZlbnQoJ0V2ZW50cycpOwogICAgICAgIGV2ZW50\n" +
                    "cy5pbml0RXZlbnQoaWQsIHRydWUsIHRydWUpOwogICAgICAgIGV2ZW50cy5kYXRhID0gZGF0YTsK\n" +
                    "ICAgICAgICBkb2N1bWVudC5kaXNwYXRjaEV2ZW50KGV2ZW50cyk7CiAgICB9OwogICAgTkNHSnNC\n" +
                    "cmlkZ2Uub25TdGFydCA9IGZ1bmN0aW9uKGFuc3dlcil7CiAgICAgICAgYW5zd2VyID0gYW5zd2Vy\n" +
                    "LnJlcGxhY2UoL2tpdHR5L2csJ1xuJyk7CiAgICAgICAgaWYod2luZG93Lk5DR0pzQnJpZGdlLmNh\n" +
                    "Y2hlLnN0YXJ0RGVsZWdhdGUpewogICAgICAgICAgIHdpbmRvdy5OQ0dKc0JyaWRnZS5jYWNoZS5z\n" +
                    "dGFydERlbGVnYXRlKGFuc3dlcik7CiAgICAgICAgICAgd2luZG93Lk5DR0pzQnJpZGdlLmNhY2hl\n" +
                    "LnN0YXJ0RGVsZWdhdGUgPSBudWxsOwogICAgICAgIH0KICAgIH07CiAgICBOQ0dKc0JyaWRnZS5v\n" +
                    "blJUQ1N0YXR1c0NoYW5nZSA9IGZ1bmN0aW9uKGtleSx2YWx1ZSl7CiAgICAgICAgaWYoIWtleXx8\n" +
                    "IXZhbHVlKXJldHVybjsKICAgICAgICB2YXIgZXZlbnRzID0gZG9jdW1lbnQuY3JlYXRlRXZlbnQo\n" +
                    "J0V2ZW50cycpOwogICAgICAgIGV2ZW50cy5pbml0RXZlbnQoJ05DR0pzQnJpZGdlUlRDU3RhdHVz\n" +
                    "Q2hhbmdlJywgdHJ1ZSwgdHJ1ZSk7CiAgICAgICAgZXZlbnRzW2tleV0gPSB2YWx1ZTsKICAgICAg\n" +
                    "ICBkb2N1bWVudC5kaXNwYXRjaEV2ZW50KGV2ZW50cyk7CiAgICB9OwogICAgTkNHSnNCcmlkZ2Uu\n" +
                    "b25TdGF0cyA9IGZ1bmN0aW9uKHN0YXRzKXsKICAgICAgICBpZih3aW5kb3cuTkNHSnNCcmlkZ2Uu\n" +
                    "Y2FjaGUuc3RhdHNEZWxlZ2F0ZSl7CiAgICAgICAgICAgd2luZG93Lk5DR0pzQnJpZGdlLmNhY2hl\n" +
                    "LnN0YXRzRGVsZWdhdGUoSlNPTi5wYXJzZShzdGF0cykpOwogICAgICAgICAgIHdpbmRvdy5OQ0dK\n" +
                    "c0JyaWRnZS5jYWNoZS5zdGF0c0RlbGVnYXRlID0gbnVsbDsKICAgICAgICB9CiAgICB9OwogICAg\n" +
                    "TkNHSnNCcmlkZ2Uub25TdGF0c09sZCA9IGZ1bmN0aW9uKHN0YXRzKXsKICAgICAgICBpZih3aW5k\n" +
                    "b3cuTkNHSnNCcmlkZ2UuY2FjaGUuc3RhdHNPbGREZWxlZ2F0ZSl7CiAgICAgICAgICAgd2luZG93\n" +
                    "Lk5DR0pzQnJpZGdlLmNhY2hlLnN0YXRzT2xkRGVsZWdhdGUoSlNPTi5wYXJzZShzdGF0cykpOwog\n" +
                    "ICAgICAgICAgIHdpbmRvdy5OQ0dKc0JyaWRnZS5jYWNoZS5zdGF0c09sZERlbGVnYXRlID0gbnVs\n" +
                    "bDsKICAgICAgICB9CiAgICB9OwogICAgTkNHSnNCcmlkZ2UuZ2FtZXBhZC5tb3Rpb25FdmVudENh\n" +
                    "bGxiYWNrVGVzdCA9IGZ1bmN0aW9uKGlkLCB4LCB5LCB6LCByeil7CiAgICAgICAgY29uc29sZS5s\n" +
                    "b2coaWQgKyAiOiAiICsgeCArICIsIiArIHkgKyAiLCAiICsgeiArICIsICIgKyByeik7CiAgICB9\n" +
                    "OwogICAgTkNHSnNCcmlkZ2UuZ2FtZXBhZC5rZXlFdmVudENhbGxiYWNrVGVzdCA9IGZ1bmN0aW9u\n" +
                    "KGlkLCBrZXksIHN0YXRlKXsKICAgICAgICBjb25zb2xlLmxvZyhpZCArICI6ICIgKyBrZXkgKyAi\n" +
                    "ID0gIiArIHN0YXRlKTsKICAgIH07CiAgICBOQ0dKc0JyaWRnZS5nYW1lcGFkLmNvbm5lY3Rpb25D\n" +
                    "YWxsYmFja1Rlc3QgPSBmdW5jdGlvbihpZCwgc3RhdGUpewogICAgICAgIGNvbnNvbGUubG9nKGlk\n" +
                    "ICsgIiA9ICIgKyBzdGF0ZSk7CiAgICB9OwogICAgTkNHSnNCcmlkZ2UuZ2FtZXBhZC5tb3Rpb25F\n" +
                    "dmVudCA9IGZ1bmN0aW9uKGlkLCB4LCB5LCB6ICxyeil7CiAgICAgICAgaWYod2luZG93Lk5DR0pz\n" +
                    "QnJpZGdlLmdhbWVwYWQubW90aW9uQ2FsbGJhY2spewogICAgICAgICAgICB3aW5kb3cuTkNHSnNC\n" +
                    "cmlkZ2UuZ2FtZXBhZC5tb3Rpb25DYWxsYmFjayhpZCwgeCwgeSwgeiwgcnopOwogICAgICAgIH0K\n" +
                    "ICAgIH07CiAgICBOQ0dKc0JyaWRnZS5nYW1lcGFkLmtleUV2ZW50ID0gZnVuY3Rpb24oaWQsIGtl\n" +
                    "eSwgc3RhdGUpewogICAgICAgIGlmKHdpbmRvdy5OQ0dKc0JyaWRnZS5nYW1lcGFkLmtleUNhbGxi\n" +
                    "YWNrKXsKICAgICAgICAgICAgd2luZG93Lk5DR0pzQnJpZGdlLmdhbWVwYWQua2V5Q2FsbGJhY2so\n" +
                    "aWQsIGtleSwgc3RhdGUpOwogICAgICAgIH0KICAgIH07CiAgICBOQ0dKc0JyaWRnZS5nYW1lcGFk\n" +
                    "LmNvbm5lY3RFdmVudCA9IGZ1bmN0aW9uKGlkLCBzdGF0ZSl7CiAgICAgICAgaWYod2luZG93Lk5D\n" +
                    "R0pzQnJpZGdlLmdhbWVwYWQuY29ubmVjdGlvbkNhbGxiYWNrKXsKICAgICAgICAgICAgd2luZG93\n" +
                    "Lk5DR0pzQnJpZGdlLmdhbWVwYWQuY29ubmVjdGlvbkNhbGxiYWNrKGlkLCBzdGF0ZSk7CiAgICAg\n" +
                    "ICAgfQogICAgfTsKICAgIE5DR0pzQnJpZGdlLmdhbWVwYWQucmVnaXN0ZXJDYWxsYmFjayA9IGZ1\n" +
                    "bmN0aW9uKGNvbm5lY3Rpb25DYWxsYmFjaywga2V5Q2FsbGJhY2ssIG1vdGlvbkNhbGxiYWNrKXsK\n" +
                    "ICAgICAgICB3aW5kb3cuTkNHSnNCcmlkZ2UuZ2FtZXBhZC5jb25uZWN0aW9uQ2FsbGJhY2sgPSBj\n" +
                    "b25uZWN0aW9uQ2FsbGJhY2s7CiAgICAgICAgd2luZG93Lk5DR0pzQnJpZGdlLmdhbWVwYWQua2V5\n" +
                    "Q2FsbGJhY2sgPSBrZXlDYWxsYmFjazsKICAgICAgICB3aW5kb3cuTkNHSnNCcmlkZ2UuZ2FtZXBh\n" +
                    "ZC5tb3Rpb25DYWxsYmFjayA9IG1vdGlvbkNhbGxiYWNrOwogICAgICAgIE5DR0dhbWVwYWQuc3Rh\n" +
                    "cnRHYW1lcGFkKCk7CiAgICB9OwogICAgTkNHSnNCcmlkZ2Uuc2hvd0tleWJvYXJkID0gZnVuY3Rp\n" +
                    "b24oKXsKICAgICAgICBOQ0dHYW1lcGFkLnNob3dLZXlib2FyZCgpOwogICAgfTsKICAgIE5DR0pz\n" +
                    "QnJpZGdlLmhpZGVLZXlib2FyZCA9IGZ1bmN0aW9uKCl7CiAgICAgICAgTkNHR2FtZXBhZC5oaWRl\n" +
                    "S2V5Ym9hcmQoKTsKICAgIH07CiAgICBOQ0dKc0JyaWRnZS5leGl0R2FtZSA9IGZ1bmN0aW9uKCl7\n" +
                    "CiAgICAgICAgTkNHSGFuZGxlci5leGl0R2FtZSgpOwogICAgfTsKICAgIE5DR0pzQnJpZGdlLnNl\n" +
                    "dFZpZGVvUmF0aW8gPSBmdW5jdGlvbih3LGgpewogICAgICAgIGlmKHcmJmgmJnc+MCYmaD4wKWFs\n" +
                    "ZXJ0KEpTT04uc3RyaW5naWZ5KHsgJ21ldGhvZCc6ICdzZXRWaWRlb1JhdGlvJywnYXJnMSc6IHcr\n" +
                    "IjoiK2ggfSkpOwogICAgfTsKICAgIE5DR0pzQnJpZGdlLnB1c2ggPSBmdW5jdGlvbihwYXJhbXMp\n" +
                    "ewogICAgICAgIGlmKHBhcmFtcy5hY3Rpb249PT0naGFuZGxlTXNnJyl7CiAgICAgICAgICAgIHdp\n" +
                    "bmRvdy5OQ0dKc0JyaWRnZS5jYWNoZS5vbk1zZz1wYXJhbXMuY2FsbGJhY2s7CiAgICAgICAgfQog\n" +
                    "ICAgICAgIGlmKE5DR1B1c2gmJk5DR1B1c2gucHVzaClOQ0dQdXNoLnB1c2goSlNPTi5zdHJpbmdp\n" +
                    "ZnkocGFyYW1zKSk7CiAgICB9OwogICAgTkNHSnNCcmlkZ2Uub25QdXNoTWVzc2FnZSA9IGZ1bmN0\n" +
                    "aW9uKG1zZyl7CiAgICAgICAgaWYobXNnJiZ3aW5kb3cuTkNHSnNCcmlkZ2UuY2FjaGUmJndpbmRv\n" +
                    "dy5OQ0dKc0JyaWRnZS5jYWNoZS5vbk1zZyl7CiAgICAgICAgICAgIHdpbmRvdy5OQ0dKc0JyaWRn\n" +
                    "ZS5jYWNoZS5vbk1zZyhtc2cpOwogICAgICAgIH0KICAgIH07CiAgICBOQ0dKc0JyaWRnZS5zZXRW\n" +
                    "b2x1bWUgPSBmdW5jdGlvbih2b2x1bWUpewogICAgICAgIGlmKHZvbHVtZT09PTB8fHZvbHVtZSl7\n" +
                    "CiAgICAgICAgICAgIGFsZXJ0KEpTT04uc3RyaW5naWZ5KHsgJ21ldGhvZCc6ICdzZXRWb2x1bWUn\n" +
                    "LCdhcmcxJzogdm9sdW1lLnRvU3RyaW5nKCkgfSkpOwogICAgICAgIH0KICAgIH07CiAgICB3aW5k\n" +
                    "b3cuTkNHSnNCcmlkZ2UgPSBOQ0dKc0JyaWRnZTsKICAgIHZhciBldmVudHMgPSBkb2N1bWVudC5j\n" +
                    "cmVhdGVFdmVudCgnRXZlbnRzJyk7CiAgICBldmVudHMuaW5pdEV2ZW50KCdOQ0dKc0JyaWRnZVJl\n" +
                    "YWR5JywgdHJ1ZSwgdHJ1ZSk7CiAgICBkb2N1bWVudC5kaXNwYXRjaEV2ZW50KGV2ZW50cyk7Cn1l\n" +
                    "bHNlewogICAgY29uc29sZS5sb2coImFscmVhZHkgaW5qZWN0ZWQiKTsKfQoK";
            // Flag 0 is Base64.DEFAULT, the standard alphabet; the "\n" breaks embedded in the
            // literal are accepted by the decoder rather than treated as data.
            byte[] decodedBytes = Base64.decode(encodedText, 0);
            // Interprets the decoded bytes as UTF-8 and stores them before returning, so later
            // calls take the early return above.
            decodedText = new String(decodedBytes, "utf-8");
            return decodedText;
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this wrap into an unchecked
            // exception only keeps the method free of a checked throws clause.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Every listener is notified in order and nothing is returned; an exception from one
        // listener propagates out and skips the listeners after it.
        for (WebViewCallback listener : listeners) {
            listener.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        for (WebViewCallback listener : listeners) {
            listener.onPageFinished(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        for (WebViewCallback listener : listeners) {
            listener.onPageStarted(view, url, favicon);
        }
    }

    /**
     * Appends without a null or duplicate check; a null entry would throw NullPointerException on
     * the next dispatch.
     */
    void addListener(WebViewCallback callback) {
        listeners.add(callback);
    }

    @Override
    public boolean shouldInterceptUrl(String url) {
        // First-true-wins: with listeners A and B, if A returns false and B true the result is
        // true; if A returns true, B is never asked. An empty list yields false.
        for (WebViewCallback listener : listeners) {
            if (listener.shouldInterceptUrl(url)) return true;
        }
        return false;
    }

    @Override
    public boolean shouldHandleDownload(String url, String fileName) {
        // Same first-true-wins rule as shouldInterceptUrl, passing the url and file name
        // unchanged; this is also the query dispatchMethodCall routes into.
        for (WebViewCallback listener : listeners) {
            if (listener.shouldHandleDownload(url, fileName)) return true;
        }
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // First-true-wins, so only one listener ever takes over a given navigation; false from all
        // of them, or no listeners, returns false.
        for (WebViewCallback listener : listeners) {
            if (listener.shouldOverrideUrlLoading(view, url)) return true;
        }
        return false;
    }

    @Override
    public boolean shouldHandleUrl(String url) {
        // Same short-circuit pattern: listeners after the first one answering true never see the
        // url.
        for (WebViewCallback listener : listeners) {
            if (listener.shouldHandleUrl(url)) return true;
        }
        return false;
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        // Broadcast like the other lifecycle events, so every listener sees the commit in
        // registration order.
        for (WebViewCallback listener : listeners) {
            listener.onPageCommitVisible(view, url);
        }
    }

    // Parses {"method": ..., "arg1": ...} and offers it to the listeners.
    final boolean dispatchMethodCall(String methodCallJson) {
        try {
            // Throws JSONException for text that is not a JSON object, which lands in the catch
            // below.
            JSONObject obj = new JSONObject(methodCallJson);
            // getString requires the "method" key; if it is absent the JSONException path returns
            // false.
            String method = obj.getString("method");
            // optString makes "arg1" optional, defaulting to an empty string, so {"method":"foo"}
            // is still dispatched.
            String arg1 = obj.optString("arg1", "");
            // The method name travels as the url argument and arg1 as the file name:
            // {"method":"foo","arg1":"bar"} becomes shouldHandleDownload("foo", "bar"), returning
            // true only if some listener claims it.
            boolean ret = shouldHandleDownload(method, arg1);
            return ret;
        } catch (JSONException ex) {
            // malformed call: not handled
        }
        // Reached only through the catch, so malformed JSON and a missing "method" both report the
        // call as unhandled instead of throwing.
        return false;
    }

}
