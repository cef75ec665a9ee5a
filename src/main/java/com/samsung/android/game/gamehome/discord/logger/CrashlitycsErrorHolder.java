/*
 * Builds a table from result codes to lists of report actions, each bound to a URI fragment, and
 * answers lookups by code and URI. The constructor fills the table through one add method per
 * code. findError then picks the list for a code and returns the first entry whose fragment occurs
 * in the URI. Codes 101, 500, 600, 602 and 604 hold entries for the three Samsung account paths;
 * codes 400, 401, 403, 404, 405, 429, 502 and 504 hold entries for the three Discord paths. A code
 * with no list, or a path absent from its list, yields null.
 */
package com.samsung.android.game.gamehome.discord.logger;

import android.util.SparseArray;

import androidx.annotation.Nullable;
import com.samsung.android.game.gamehome.discord.utils.logger.DiscordError;

import java.util.LinkedList;
import java.util.List;

class CrashlitycsErrorHolder {
    /**
     * Fragments are matched with String.contains, so a fragment only needs to occur somewhere in
     * the full request URL, including scheme, host and query.
     */
    private static final String discordActivities = "/api/v6/activities";
    private static final String discordPresence = "/api/v6/presences";
    /**
     * Unlike the two fragments above it has no leading slash, so it also matches where that path
     * follows any other character.
     */
    private static final String discordMe = "api/users/@me";
    private static final String samsungSigIn = "user/signin";
    private static final String samsungLinkStatus = "user/3rdparty/link/status";
    private static final String samsungAccessToken = "user/3rdparty/accesstoken";
    /**
     * Keyed by code. Each value is a LinkedList kept in the order its entries are added, which is
     * the order findError tries them.
     */
    private SparseArray<List<CrashlitycsError>> errorsByCode = new SparseArray<>();

    /**
     * SparseArray.append is tuned for keys given in rising order. The calls here are not in that
     * order, and append then falls back to a normal sorted insert, so the call order does not
     * change lookups. Each code is added once, so no list replaces another.
     */
    CrashlitycsErrorHolder() {
        add101Errors();
        add500Errors();
        add600Errors();
        add602Errors();
        add604Errors();
        add400Errors();
        add401Errors();
        add403Errors();
        add404Errors();
        add405Errors();
        add429Errors();
        add502Errors();
        add504Errors();
    }

    @Nullable
    CrashlitycsError findError(int code, String uri) {
        List<CrashlitycsError> errorsWithCode = errorsByCode.get(code);
        if (errorsWithCode == null || uri == null) {
            return null;
        }
        for (CrashlitycsError error : errorsWithCode) {
            // The first matching entry wins, so when one URL contains two fragments, list order
            // decides.
            if (uri.contains(error.uri)) {
                return error;
            }
        }
        return null;
    }

    private void add504Errors() {
        // The list is stored before it is filled; the array holds the same reference, so the
        // entries added next show up in lookups.
        List<CrashlitycsError> errors = new LinkedList<>();
        errorsByCode.append(504, errors);
        errors.add(new CrashlitycsError(discordMe) {
            void report() {
                DiscordError.report504Me();
            }
        });
        errors.add(new CrashlitycsError(discordPresence) {
            void report() {
                DiscordError.report504Presence();
            }
        });
        errors.add(new CrashlitycsError(discordActivities) {
            void report() {
                DiscordError.report504Activities();
            }
        });
    }

    /**
     * The 502 entries cover the same three Discord paths in the same order as 504.
     */
    private void add502Errors() {
        List<CrashlitycsError> errors = new LinkedList<>();
        errorsByCode.append(502, errors);
        errors.add(new CrashlitycsError(discordMe) {
            void report() {
                DiscordError.report502Me();
            }
        });
        errors.add(new CrashlitycsError(discordPresence) {
            void report() {
                DiscordError.report502Presence();
            }
        });
        errors.add(new CrashlitycsError(discordActivities) {
            void report() {
                DiscordError.report502Activities();
            }
        });
    }

    private void add429Errors() {
        List<CrashlitycsError> errors = new LinkedList<>();
        errorsByCode.append(429, errors);
        errors.add(new CrashlitycsError(discordMe) {
            void report() {
                DiscordError.report429Me();
            }
        });
        errors.add(new CrashlitycsError(discordPresence) {
            void report() {
                DiscordError.report429Presence();
            }
        });
        errors.add(new CrashlitycsError(discordActivities) {
            void report() {
                DiscordError.report429Activities();
            }
        });
    }

    /**
     * 405 follows the same Discord layout; each anonymous subclass calls one fixed report method.
     */
    private void add405Errors() {
        List<CrashlitycsError> errors = new LinkedList<>();
        errorsByCode.append(405, errors);
        errors.add(new CrashlitycsError(discordMe) {
            void report() {
                DiscordError.report405Me();
            }
        });
        errors.add(new CrashlitycsError(discordPresence) {
            void report() {
                DiscordError.report405Presence();
            }
        });
        errors.add(new CrashlitycsError(discordActivities) {
            void report() {
                DiscordError.report405Activities();
            }
        });
    }


    /**
     * The 404 entries: a URL with none of the three Discord fragments finds nothing here.
     */
    private void add404Errors() {
        List<CrashlitycsError> errors = new LinkedList<>();
        errorsByCode.append(404, errors);
        errors.add(new CrashlitycsError(discordMe) {
            void report() {
                DiscordError.report404Me();
            }
        });
        errors.add(new CrashlitycsError(discordPresence) {
            void report() {
                DiscordError.report404Presence();
            }
        });
        errors.add(new CrashlitycsError(discordActivities) {
            void report() {
                DiscordError.report404Activities();
            }
        });
    }

    private void add403Errors() {
        List<CrashlitycsError> errors = new LinkedList<>();
        errorsByCode.append(403, errors);
        errors.add(new CrashlitycsError(discordMe) {
            void report() {
                DiscordError.report403Me();
            }
        });
        errors.add(new CrashlitycsError(discordPresence) {
            void report() {
                DiscordError.report403Presence();
            }
        });
        errors.add(new CrashlitycsError(discordActivities) {
            void report() {
                DiscordError.report403Activities();
            }
        });
    }

    /**
     * The 401 entries cover the Discord paths; a Samsung path with 401 finds no entry.
     */
    private void add401Errors() {
        List<CrashlitycsError> errors = new LinkedList<>();
        errorsByCode.append(401, errors);
        errors.add(new CrashlitycsError(discordMe) {
            void report() {
                DiscordError.report401Me();
            }
        });
        errors.add(new CrashlitycsError(discordPresence) {
            void report() {
                DiscordError.report401Presence();
            }
        });
        errors.add(new CrashlitycsError(discordActivities) {
            void report() {
                DiscordError.report401Activities();
            }
        });
    }

    /**
     * The 400 entries are the last of the Discord codes added by the constructor.
     */
    private void add400Errors() {
        List<CrashlitycsError> errors = new LinkedList<>();
        errorsByCode.append(400, errors);
        errors.add(new CrashlitycsError(discordMe) {
            void report() {
                DiscordError.report400Me();
            }
        });
        errors.add(new CrashlitycsError(discordPresence) {
            void report() {
                DiscordError.report400Presence();
            }
        });
        errors.add(new CrashlitycsError(discordActivities) {
            void report() {
                DiscordError.report400Activities();
            }
        });
    }

    /**
     * The 604 entries switch to the Samsung account paths: sign-in, link status and access token.
     */
    private void add604Errors() {
        List<CrashlitycsError> errors = new LinkedList<>();
        errorsByCode.append(604, errors);
        errors.add(new CrashlitycsError(samsungSigIn) {
            void report() {
                DiscordError.report604SignIn();
            }
        });
        errors.add(new CrashlitycsError(samsungLinkStatus) {
            void report() {
                DiscordError.report604LinkStatus();
            }
        });
        errors.add(new CrashlitycsError(samsungAccessToken) {
            void report() {
                DiscordError.report604AccessToken();
            }
        });
    }

    /**
     * The 602 entries follow the same Samsung path order as 604.
     */
    private void add602Errors() {
        List<CrashlitycsError> errors = new LinkedList<>();
        errorsByCode.append(602, errors);
        errors.add(new CrashlitycsError(samsungSigIn) {
            void report() {
                DiscordError.report602SignIn();
            }
        });
        errors.add(new CrashlitycsError(samsungLinkStatus) {
            void report() {
                DiscordError.report602LinkStatus();
            }
        });
        errors.add(new CrashlitycsError(samsungAccessToken) {
            void report() {
                DiscordError.report602AccessToken();
            }
        });
    }

    /**
     * The 600 entries cover the three Samsung paths; a Discord URL with 600 finds nothing.
     */
    private void add600Errors() {
        List<CrashlitycsError> errors = new LinkedList<>();
        errorsByCode.append(600, errors);
        errors.add(new CrashlitycsError(samsungSigIn) {
            void report() {
                DiscordError.report600SignIn();
            }
        });
        errors.add(new CrashlitycsError(samsungLinkStatus) {
            void report() {
                DiscordError.report600LinkStatus();
            }
        });
        errors.add(new CrashlitycsError(samsungAccessToken) {
            void report() {
                DiscordError.report600AccessToken();
            }
        });
    }

    /**
     * The 500 entries cover the Samsung paths only, so a 500 from a Discord path returns null.
     */
    private void add500Errors() {
        List<CrashlitycsError> errors = new LinkedList<>();
        errorsByCode.append(500, errors);
        errors.add(new CrashlitycsError(samsungSigIn) {
            void report() {
                DiscordError.report500SignIn();
            }
        });
        errors.add(new CrashlitycsError(samsungLinkStatus) {
            void report() {
                DiscordError.report500LinkStatus();
            }
        });
        errors.add(new CrashlitycsError(samsungAccessToken) {
            void report() {
                DiscordError.report500AccessToken();
            }
        });
    }

    /**
     * 101 is the first code added and the smallest key, so this append goes straight to the end of
     * the empty array.
     */
    private void add101Errors() {
        List<CrashlitycsError> errors = new LinkedList<>();
        errorsByCode.append(101, errors);
        errors.add(new CrashlitycsError(samsungSigIn) {
            void report() {
                DiscordError.report101SignIn();
            }
        });
        errors.add(new CrashlitycsError(samsungLinkStatus) {
            void report() {
                DiscordError.report101LinkStatus();
            }
        });
        errors.add(new CrashlitycsError(samsungAccessToken) {
            void report() {
                DiscordError.report101AccessToken();
            }
        });
    }

}
