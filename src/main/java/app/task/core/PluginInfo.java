/*
 * A plain data holder with public fields and no logic; each field stays null or false until the
 * adapter sets it.
 */
package app.task.core;

import android.util.Pair;

import java.util.ArrayList;

/**
 * What an ad-network adapter declares about itself for the integration self-check
 * (app.verify.ComponentChecker): its name and version, the activities and services it needs in
 * the manifest, the classes it needs loadable (class name, label) and whether it needs a permission.
 */
public class PluginInfo {
    public String name;
    public String version;
    public String[] activities;
    public String[] services;
    public ArrayList<Pair<String, String>> requiredClasses;
    public boolean requiresPermission;
}
