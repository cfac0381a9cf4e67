/*
 * Holds a pulse-voltage on/off flag and a PWM integer, read from JSON or set directly. The flag is
 * true only when "velocityPulseVoltage" equals 1, so a missing key gives false, and a missing
 * "PWM" gives 0.
 */
package com.calverel.library.pojo.intellect;

import org.json.JSONObject;

public class PulseVoltageInfo {
    private boolean velocityPulseVoltage;
    private int PWM;

    public PulseVoltageInfo() {
    }

    public PulseVoltageInfo(JSONObject data) {
        this.velocityPulseVoltage = data.optInt("velocityPulseVoltage") == 1;
        this.PWM = data.optInt("PWM");
    }

    public boolean getVelocityPulseVoltage() {
        return velocityPulseVoltage;
    }

    public void setVelocityPulseVoltage(boolean velocityPulseVoltage) {
        this.velocityPulseVoltage = velocityPulseVoltage;
    }

    public int getPWM() {
        return PWM;
    }

    public void setPWM(int PWM) {
        this.PWM = PWM;
    }
}
