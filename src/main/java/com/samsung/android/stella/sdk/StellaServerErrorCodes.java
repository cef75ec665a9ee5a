/*
 * Maps named server and client error conditions to int codes as compile-time constants. Each value
 * appears once, so a code maps back to a single name. Java inlines these constants into the code
 * that uses them, so changing a value only reaches callers once they are recompiled. The private
 * constructor leaves INSTANCE as the only instance.
 */
package com.samsung.android.stella.sdk;

public final class StellaServerErrorCodes {
   /**
    * Listed alphabetically, not by value; values fall into bands of 0 to 14, two negative numbers,
    * six-digit codes and seven-digit codes from 1000000 up.
    */
   public static final int ACCOUNT_ALREADY_EXISTS = 303007;
   public static final int ACCOUNT_NOT_FOUND = 303001;
   /**
    * One of the two negative codes, with NETWORK_NOT_AVAILABLE at -1001; no value elsewhere in the
    * list is negative.
    */
   public static final int AGENT_INTERNAL = -9998;
   public static final int AUTH_ACCOUNT_BLOCKED = 1000004;
   public static final int AUTH_ACCOUNT_DORMANT = 1000005;
   public static final int AUTH_ACCOUNT_NOT_EXIST = 1000003;
   public static final int AUTH_ERROR = 1000000;
   public static final int AUTH_UNDER_AGE = 1000002;
   public static final int AUTH_UNKNOWN_ERROR = 1000001;
   public static final int CHARACTER_ALREADY_REGISTERED = 307003;
   public static final int CHARACTER_LIST_EMPTY = 1000101;
   public static final int CHARACTER_NOT_FOUND = 307000;
   public static final int CHAT_LOG_ACCESS_DENIED = 551001;
   public static final int COMPANY_ALREADY_EXISTS = 207001;
   public static final int COMPANY_NOT_FOUND = 207000;
   public static final int DEVICE_NOT_FOUND = 302000;
   /**
    * Part of the small band from 0 to 14, where every number in that range is used once.
    */
   public static final int EXPIRED_ACCESS_TOKEN = 5;
   public static final int GAME_LINKED_ACCOUNT_ALREADY_EXISTS = 306001;
   public static final int GAME_LINKED_ACCOUNT_NOT_FOUND = 306000;
   public static final int GUILD_MEMBER_ADD_INVALID_REQUEST = 420000;
   /**
    * Seven-digit codes share the 1000000 base and step by 100 or less between groups, such as
    * 1000101 and 1000200.
    */
   public static final int GUILD_NOT_FOUND = 1000200;
   public static final int HEADER_ERROR = 2;
   public static final int INVALID_ACCESS_TOKEN = 4;
   public static final int INVALID_API_KEY = 204007;
   public static final int INVALID_COMPANY_ID = 210003;
   public static final int INVALID_PARAM = 1;
   public static final int INVALID_REFRESH_TOKEN = 302002;
   public static final int IO_EXCEPTION = 9;
   public static final int LINKED_ACCOUNT_NOT_FOUND = 304002;
   public static final int LINKED_CHARACTER_NOT_FOUND = 400000;
   public static final int MESSAGE_EMPTY = 550000;
   public static final int MESSAGE_LENGTH_EXCEEDED = 550001;
   public static final int MISSION_ID_NOT_FOUND = 1000300;
   public static final int NETWORK_NOT_AVAILABLE = -1001;
   public static final int NOTIFICATION_SERVER_REGISTRATION_FAILED = 309000;
   public static final int NOT_FRIEND = 550004;
   public static final int NOT_GUILD_MEMBER = 530000;
   public static final int NOT_JOINED_GUILD = 420001;
   public static final int NO_LOGIN_INFO = 6;
   public static final int OAUTH_AUTHENTICATION_ALREADY_USED = 310002;
   public static final int OAUTH_AUTHENTICATION_NOT_FOUND = 310000;
   public static final int OAUTH_AUTHENTICATION_PURPOSE_MISMATCH = 310006;
   public static final int OAUTH_AUTHENTICATION_TOKEN_EXPIRED = 310004;
   public static final int OAUTH_AUTHENTICATION_TOKEN_INVALID = 310003;
   public static final int OAUTH_NOT_ONBOARDING_AUTHENTICATION = 310005;
   public static final int OAUTH_STATE_MISMATCH = 310001;
   /**
    * Zero is the only success value here; every other constant names a failure.
    */
   public static final int OK = 0;
   public static final int PROFILE_LIMIT_EXCEEDED = 305002;
   public static final int PROFILE_NOT_FOUND = 305000;
   public static final int PROFILE_REGISTRATION_FAILED = 305001;
   public static final int RECEIVER_PROFILE_NOT_FOUND = 550005;
   public static final int REFRESH_TOKEN_EXPIRED = 302001;
   public static final int ROOM_ID_FORMAT_INVALID = 551000;
   public static final int SENDER_PROFILE_NOT_FOUND = 520000;
   public static final int SERVICE_MAINTENANCE = 14;
   public static final int SNAPSHOT_ID_MISMATCH = 410000;
   public static final int SOURCE_ACCOUNT_ID_EXTRACT_FAILED = 304000;
   public static final int TEMPORARY_ERROR = 12;
   public static final int UNKNOWN_SERVER = 10;
   public static final int UNSUPPORTED_ENDPOINT = 7;
   public static final int UNSUPPORTED_METHOD = 8;
   public static final int UPSTREAM_BAD_GATEWAY = 11;
   public static final int UPSTREAM_TIMEOUT = 13;
   public static final int VALIDATION_ERROR = 3;
   public static final StellaServerErrorCodes INSTANCE = new StellaServerErrorCodes();

   private StellaServerErrorCodes() {
   }
}
