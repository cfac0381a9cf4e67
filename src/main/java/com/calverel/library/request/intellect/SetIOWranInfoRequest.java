/*
 * Holds settings given through setters and, in asJsonObject, writes them into one flat JSON
 * message tagged with msgId 929. Setters must run before asJsonObject for their values to appear.
 * Unset primitive fields go out at their Java defaults (0 or false). createResult never reads the
 * reply and returns a fixed CommonSuccess.
 */
package com.calverel.library.request.intellect;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SetIOWranInfoRequest extends Request<CommonSuccess>
{
    private int index;
    private int type;
    private boolean enable;
    /**
     * Boxed, unlike the other numeric fields, so it stays null until setAlarmVoltage is called.
     */
    private Float alarmVoltage;
    private List<Integer> IOImage;
    private List<Integer> IOVideo;
    private List<Integer> IOOut;
    private int triggerVoltage;
    private String name;


    public void setIndex( int index )
    {
        this.index = index;
    }

    public void setType( int type )
    {
        this.type = type;
    }

    public void setAlarmVoltage( Float alarmVoltage )
    {
        this.alarmVoltage = alarmVoltage;
    }

    public void setIOImage( List<Integer> IOImage )
    {
        this.IOImage = IOImage;
    }

    public void setIOVideo( List<Integer> IOVideo )
    {
        this.IOVideo = IOVideo;
    }

    public void setIOOut( List<Integer> IOOut )
    {
        this.IOOut = IOOut;
    }

    public void setEnable( boolean enable )
    {
        this.enable = enable;
    }

    public void setTriggerVoltage( int triggerVoltage )
    {
        this.triggerVoltage = triggerVoltage;
    }

    public void setName( String name )
    {
        this.name = name;
    }

    @Override
    public JSONObject asJsonObject()
    {
        JSONObject set = new JSONObject();
        putJSON( set, "msgId", 929 );
        putJSON( set, "index", index );
        putJSON( set, "type", type );
        // The flag is sent as an integer, true as 1 and false as 0.
        putJSON( set, "enable", enable ? 1 : 0 );
        putJSON( set, "alarmVoltage", alarmVoltage );
        // A list is written only when set. A null list leaves its key out, while an empty list
        // still sends an empty array.
        if( IOImage != null ) putJSON( set, "IOImage", new JSONArray( IOImage ) );
        if( IOVideo != null ) putJSON( set, "IOVideo", new JSONArray( IOVideo ) );
        if( IOOut != null ) putJSON( set, "IOOut", new JSONArray( IOOut ) );
        putJSON( set, "triggerVoltage", triggerVoltage );
        putJSON( set, "name", name );

        return set;
    }

    @Override
    public CommonSuccess createResult( JSONObject responseJSON )
    {
        // Any response, even an empty one, gives the same success value carrying 929.
        return new CommonSuccess( 0, 929 );
    }
}
