/*
 * Holds one process-wide set of request parameters as a lazily created singleton. The first
 * initServerTestData call creates the instance and sets the inited flag. Later calls ignore their
 * arguments and return the existing instance, so values can only change afterwards through the
 * setters. CACHE_CONTROL and AN are fixed by the constructor rather than supplied by the caller.
 */
package com.samsung.android.game.gamehome;

public class ServerTestData {

    /**
     * Shared instance; stays null until the first initServerTestData call.
     */
    private static ServerTestData _serverTestData = null;
    /**
     * Set to true only when the instance is created and never reset.
     */
    private static boolean initedServer = false;

    /* server option */
    private String EP;
    private String AV;
    private String CS;
    private String DL;
    private String DM;
    private String MC;
    private String MN;
    private String OV;
    private String TZ;
    private String CACHE_CONTROL;
    private String AN;

    public static ServerTestData initServerTestData(
            String ep, String av, String cs, String dl, String dm,
            String mc, String mn, String ov, String tz) {

        // Only the first call's arguments are stored; for example, a second call with a different
        // ep still returns the instance holding the first ep.
        if (_serverTestData == null) {
            _serverTestData = new ServerTestData(ep,av,cs,dl,dm,mc,mn,ov,tz);
            initedServer = true;
        }

        return _serverTestData;
    }

    public static ServerTestData getServerTestData() {
        // Returns null if initServerTestData has not run yet; isInitedServerTestData tells the two
        // cases apart.
        return _serverTestData;
    }

    public static boolean isInitedServerTestData() {
        return initedServer;
    }
    private ServerTestData(String ep, String av, String cs, String dl, String dm,
                          String mc, String mn, String ov, String tz){
        this.EP = ep;
        this.AV = av;
        this.CS = cs;
        this.DL = dl;
        this.DM = dm;
        this.MC = mc;
        this.MN = mn;
        this.OV = ov;
        this.TZ = tz;

        // These two are not constructor parameters: they start with these fixed values and change
        // only through setCACHE_CONTROL and setAN.
        this.CACHE_CONTROL = "no-cache";
        this.AN = "com.samsung.android.game.gamehome";

    }

    public String getEP() {
        return EP;
    }

    public void setEP(String EP) {
        this.EP = EP;
    }

    public String getAV() {
        return AV;
    }

    public void setAV(String AV) {
        this.AV = AV;
    }

    public String getAN() {
        return AN;
    }

    public void setAN(String AN) {
        this.AN = AN;
    }

    public String getCS() {
        return CS;
    }

    public void setCS(String CS) {
        this.CS = CS;
    }

    public String getDL() {
        return DL;
    }

    public void setDL(String DL) {
        this.DL = DL;
    }

    public String getDM() {
        return DM;
    }

    public void setDM(String DM) {
        this.DM = DM;
    }

    public String getMC() {
        return MC;
    }

    public void setMC(String MC) {
        this.MC = MC;
    }

    public String getMN() {
        return MN;
    }

    public void setMN(String MN) {
        this.MN = MN;
    }

    public String getOV() {
        return OV;
    }

    public void setOV(String OV) {
        this.OV = OV;
    }

    public String getTZ() {
        return TZ;
    }

    public void setTZ(String TZ) {
        this.TZ = TZ;
    }

    public String getCACHE_CONTROL() {
        return CACHE_CONTROL;
    }

    public void setCACHE_CONTROL(String CACHE_CONTROL) {
        this.CACHE_CONTROL = CACHE_CONTROL;
    }
}
