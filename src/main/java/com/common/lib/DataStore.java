package com.common.lib;

/**
 * Holds what the game hands to the SDK after its own init and login: the game's parameters and
 * the logged-in user's info. getUserInfo() is null while nobody is logged in.
 */
public class DataStore {
    private static final DataStore instance = new DataStore();

    private UserInfo userInfo;
    private GameParams gameParams;

    public static DataStore getInstance() {
        return instance;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public GameParams getGameParams() {
        return gameParams;
    }

    public void setGameParams(GameParams gameParams) {
        this.gameParams = gameParams;
    }

    public static class UserInfo {
        private final String token;

        public UserInfo(String token) {
            this.token = token;
        }

        public String getToken() {
            return token;
        }
    }

    public static class GameParams {
        private final String gid;

        public GameParams(String gid) {
            this.gid = gid;
        }

        public String getGid() {
            return gid;
        }
    }
}
