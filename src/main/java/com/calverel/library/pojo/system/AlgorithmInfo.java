/*
 * Read-only snapshot of nine text entries, each copied from the JSON key with the same name as its
 * field; there are no setters, so the values stay as they were read.
 */
package com.calverel.library.pojo.system;

import org.json.JSONObject;

public class AlgorithmInfo {

    private String DSP;
    private String DBA;
    private String BSD;
    private String MOD;
    private String ADAS;
    private String FACE;
    private String WHD;
    private String PDC;
    private String PLATE;

    /**
     * optString returns an empty string for an absent or JSON-null key, so no field is null after
     * construction, and a numeric JSON value is kept as its text form.
     */
    public AlgorithmInfo(JSONObject obj) {
        this.DSP = obj.optString("DSP");
        this.DBA = obj.optString("DBA");
        this.BSD = obj.optString("BSD");
        this.MOD = obj.optString("MOD");
        this.ADAS = obj.optString("ADAS");
        this.FACE = obj.optString("FACE");
        this.WHD = obj.optString("WHD");
        this.PDC = obj.optString("PDC");
        this.PLATE = obj.optString("PLATE");
    }

    public String getDSP() {
        return DSP;
    }

    public String getDBA() {
        return DBA;
    }

    public String getBSD() {
        return BSD;
    }

    public String getMOD() {
        return MOD;
    }

    public String getADAS() {
        return ADAS;
    }

    public String getFACE() {
        return FACE;
    }

    public String getWHD() {
        return WHD;
    }

    public String getPDC() {
        return PDC;
    }

    public String getPLATE() {
        return PLATE;
    }
}
