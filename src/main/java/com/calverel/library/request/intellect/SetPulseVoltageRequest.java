/*
 * Sends msgId 931 with an optional on/off flag and a PWM value. Both are kept in boxed fields, so
 * each stays null until its setter runs. The reply is not read.
 */
package com.calverel.library.request.intellect;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class SetPulseVoltageRequest extends Request<CommonSuccess>
{
    private Boolean velocityPulseVoltage;
    private Integer PWM;


    /**
     * Takes an int but stores it boxed, so once set, PWM cannot be cleared back to null.
     */
    public void setPWM( int PWM )
    {
        this.PWM = PWM;
    }

    public void setVelocityPulseVoltage( boolean velocityPulseVoltage )
    {
        this.velocityPulseVoltage = velocityPulseVoltage;
    }

    @Override
    public JSONObject asJsonObject()
    {
        JSONObject set = new JSONObject();
        putJSON( set, "msgId", 931 );
        // Written only if the flag was set, as 1 or 0; otherwise the key is left out.
        if( velocityPulseVoltage != null ) putJSON( set, "velocityPulseVoltage", velocityPulseVoltage ? 1 : 0 );
        putJSON( set, "PWM", PWM );

        return set;
    }

    @Override
    public CommonSuccess createResult( JSONObject responseJSON )
    {
        return new CommonSuccess( 0, 931 );
    }
}
