package com.caldanor.hengyang.activity;

import org.apache.cordova.ConfigXmlParser;

/**
 * Holds the config.xml parser of the last web screen opened (LoginActivity, NewActivity), as
 * Cordova's old Config class did.
 */
public class Config {
    public static ConfigXmlParser parser;
}
