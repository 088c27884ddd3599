/*
 * Checks at runtime that the hosting app is set up for a fixed list of task plugins, and reports
 * every result only through Log. verifyEnvironment first logs two permission checks. For each
 * plugin name it then calls verifyPlugin, which loads a PluginInfo by reflection and runs version,
 * activity, class, service and permission checks against it. Finally it hands the activity to a
 * MetadataThread. Nothing is returned or thrown to the caller; a failing check only changes which
 * log line is written, and every tag and message is decrypted through StringCipher where it is
 * used.
 */
package app.verify;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.util.Log;
import android.util.Pair;

import com.mirivik.jswew.StringCipher;

import app.task.core.PluginInfo;
import app.task.core.util.VersionHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ComponentChecker {

    /**
     * Needs a live Activity, since its PackageManager and package name drive every check. The
     * plugin loop runs on the calling thread, while the metadata check finishes later on its own
     * thread.
     */
    public static void verifyEnvironment(Activity activity) {
        String tag = StringCipher.decrypt("bb96bae92be0b409c1433f026e9fa4ede041fbb9190cad2509de763e5f169bc0");
        Log.i(tag, StringCipher.decrypt("463692da0542bef9e8d0feccebbc6119b4eb1e82a75f6c3eeead2a7d7c77691c"));

        // Permission results are only logged, so a missing permission does not stop the plugin
        // checks below.
        checkPermissions(activity);

        String[] knownTaskPlugins = {
                StringCipher.decrypt("71af35193093ed8dae08005e7fee738e"),
                StringCipher.decrypt("1a48581eb88292c352db1e62dde58e2d"),
                StringCipher.decrypt("031da46948782d89219d3bf37aa6a77b"),
                StringCipher.decrypt("e5236e82f7c5023cf161077bfe90a5a7"),
                StringCipher.decrypt("1968672c9bfa2d50cedd9745838befc7"),
                StringCipher.decrypt("bbfc53d9ded6061a75dc5fab374fb4ee"),
                StringCipher.decrypt("fdd614581e995ecc8114f754f086439b"),
                StringCipher.decrypt("f4d561bb6dfdf59e81f5a3b374df4607"),
                StringCipher.decrypt("98dc7b546945d8dfa5f176be2c1a4e04"),
                StringCipher.decrypt("f7ee9e7b34716fe5272709eb2c15739b"),
                StringCipher.decrypt("dfd53c992fda709b2358f9799cefecf5"),
                StringCipher.decrypt("d9091b8309c96e83294bf74306aec712"),
                StringCipher.decrypt("23a3d9d89640f1f8647434633c5a2af0"),
                StringCipher.decrypt("826f9d637459d86ae308d99d2da63201"),
                StringCipher.decrypt("2da19bb24cb0e8bbd92738aa95cc2351"),
                StringCipher.decrypt("a8690b4df7e57df69713deb20e1a54c2"),
                StringCipher.decrypt("dd25d6d572c0a29c7c95278f907e6a53"),
        };

        // Each name is checked independently: a false from verifyPlugin logs an error and moves
        // on, so one broken plugin never hides the results of the others.
        for (String taskPluginName : knownTaskPlugins) {
            if (!verifyPlugin(activity, taskPluginName)) {
                // The one name compared here gets its own fixed success and failure messages
                // instead of the generic message built around the plugin name.
                if(!taskPluginName.equalsIgnoreCase(StringCipher.decrypt("f7ee9e7b34716fe5272709eb2c15739b"))) {
                    Log.e(tag, StringCipher.decrypt("de88ca1d583be6530d34567c303ed708") + taskPluginName + StringCipher.decrypt("d3bba8f68dd15376658628045bf022c6"));
                }else{
                    Log.e(tag, StringCipher.decrypt("27533957b4d2582c6324ca34e59da8dfbea3b1279b64cc094a1806efa86f712e"));
                }
            } else {
                if(!taskPluginName.equalsIgnoreCase(StringCipher.decrypt("f7ee9e7b34716fe5272709eb2c15739b"))) {
                    Log.i(tag, StringCipher.decrypt("de88ca1d583be6530d34567c303ed708") + taskPluginName + StringCipher.decrypt("fb823253804c8624053634228fff8889"));
                }else{
                    Log.i(tag, StringCipher.decrypt("27533957b4d2582c6324ca34e59da8df1189e6829d416826b13b0c0699c0ae4a"));
                }
            }
        }
        startMetadataCheck(activity);
    }

    /**
     * Runs the same check for two permissions, each against this app's own package, and logs one
     * line per permission; nothing is returned.
     */
    private static void checkPermissions(Activity activity) {
        String tag = StringCipher.decrypt("bb96bae92be0b409c1433f026e9fa4ede041fbb9190cad2509de763e5f169bc0");
        Log.i(tag, StringCipher.decrypt("f59c6d350120a28ccc27e71f136dfe383512e651c1a9fce8058d1614913f7c39"));
        PackageManager packageManager = activity.getPackageManager();

        String pkgName = activity.getPackageName();
        int result = packageManager.checkPermission(StringCipher.decrypt("c612e4b2ba0792c547ff33f1ba9990aa0d7e48c2959eb8421e64b9a6156d77a5"), pkgName);
        if (result != PackageManager.PERMISSION_GRANTED) {
            Log.e(tag, StringCipher.decrypt("c612e4b2ba0792c547ff33f1ba9990aafcb797acfe4495b41072ac427e3e2f1850df6e7fe833b6e23d13c97e52e8bb8a"));

        } else {
            Log.i(tag, StringCipher.decrypt("c612e4b2ba0792c547ff33f1ba9990aad046c96f39d465d582198d0b00c7595d95bf9d098f79d3bacfff23e42ed7546f"));
        }

        pkgName = activity.getPackageName();
        result = packageManager.checkPermission(StringCipher.decrypt("c612e4b2ba0792c547ff33f1ba9990aa8108dbc262843737137a7f254d73ff652e99b139e3eb0db10bb63045f71dfbf5"), pkgName);
        if (result != PackageManager.PERMISSION_GRANTED) {
            Log.e(tag, StringCipher.decrypt("c612e4b2ba0792c547ff33f1ba9990aa8108dbc262843737137a7f254d73ff65c46300e309fc01102f9985f40c30a6ff97c71d27e2565617e999210a01a4843f"));

        } else {
            Log.i(tag, StringCipher.decrypt("c612e4b2ba0792c547ff33f1ba9990aa8108dbc262843737137a7f254d73ff6544125fcda616320140914b6cc2f109c660fe4e272d7af7395113b15f937e39fa"));
        }
    }

    /**
     * Returns true only when the plugin's descriptor loads and every check it declares passes; any
     * exception thrown along the way is caught below and turned into false.
     */
    private static boolean verifyPlugin(Activity activity, String taskPluginName) {
        try {
            if (taskPluginName.equalsIgnoreCase(StringCipher.decrypt("f7ee9e7b34716fe5272709eb2c15739b"))) {
                Log.i(StringCipher.decrypt("bb96bae92be0b409c1433f026e9fa4ede041fbb9190cad2509de763e5f169bc0"), StringCipher.decrypt("e3b1727d790f027fa86087474808ac5cf2073554ee8fe991c664407e493f2b2a4cf34e53cf23ef5091ada6c9fde8e9c5"));
            } else {
                Log.i(StringCipher.decrypt("bb96bae92be0b409c1433f026e9fa4ede041fbb9190cad2509de763e5f169bc0"), StringCipher.decrypt("e3b1727d790f027fa86087474808ac5c1425034f5dff7989dccbaea324f066aa") + taskPluginName + StringCipher.decrypt("b50a8a7a67b89cee57bba09048b4b477"));
            }
            // The class name uses the plugin name twice, once lowercased and once as given. For a
            // name Abc it is a decrypted prefix, then abc, a decrypted middle part, Abc, and a
            // decrypted suffix, so the name's case must match the class name exactly.
            String className = StringCipher.decrypt("6266df176af19e0a72c98f18fb5c9627912240c4ae7f6dd24b5f887b20be451c") + taskPluginName.toLowerCase()+ StringCipher.decrypt("408f9412715719504c660a61e8d5763d") + taskPluginName + StringCipher.decrypt("b126e34e184c1a3d967287d1518ad145");
            PluginInfo pi = loadPlugin(activity, className);
            // A plugin that cannot be loaded stops here, so none of the later checks are logged
            // for it.
            if (pi == null) {
                return false;
            }
            // one plugin is exempt from the prefix check
            if(!taskPluginName.equalsIgnoreCase(StringCipher.decrypt("f7ee9e7b34716fe5272709eb2c15739b")) && !checkPluginVersion(pi)) {
                return false;
            }
            // Runs only after loading and the version check pass; its outcome is logged but never
            // affects the returned value.
            logPluginDetail(className);

            // The checks below all run even after one fails and record failure in succ, so every
            // missing component of a plugin is logged in one pass.
            boolean succ = checkActivitiesExist(activity, pi.activities);

            if (!checkClassesLoadable(pi.requiredClasses)) {
                succ = false;
            }

            if (!checkServicesExist(activity, pi.services)) {
                succ = false;
            }

            // On releases above the checked level the permission flag has no effect on the result.
            if (pi.requiresPermission) {
                // the permission check only applies up to API 18
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    if (activity.getPackageManager().checkPermission(StringCipher.decrypt("c612e4b2ba0792c547ff33f1ba9990aa0ec60f85e28e932ca0c9d67f4f1828d3f51ccb5aaf251a9b97e38ff2b3a57884"), activity.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                        Log.i(StringCipher.decrypt("bb96bae92be0b409c1433f026e9fa4ede041fbb9190cad2509de763e5f169bc0"), StringCipher.decrypt("c612e4b2ba0792c547ff33f1ba9990aa0ec60f85e28e932ca0c9d67f4f1828d346ee50734b3731644612bb177c220aa228b445ea2f30923f138ab16de6faf237"));
                    } else {
                        succ = false;
                        Log.e(StringCipher.decrypt("bb96bae92be0b409c1433f026e9fa4ede041fbb9190cad2509de763e5f169bc0"), StringCipher.decrypt("c612e4b2ba0792c547ff33f1ba9990aa0ec60f85e28e932ca0c9d67f4f1828d33654b4581cdc2d2bb6de021843b2084f4ad29afc9e81e26bae3a18dd2af3db6f"));
                    }
                }
            }

            return succ;
        } catch (Exception e) {
            // Also catches a null version in checkPluginVersion or an unexpected exception from
            // the component checks, which would otherwise escape to verifyEnvironment.
            Log.e(StringCipher.decrypt("bb96bae92be0b409c1433f026e9fa4ede041fbb9190cad2509de763e5f169bc0"), StringCipher.decrypt("8f6d6f131cce6100ac0f4fd56caddc55") + taskPluginName, e);
            return false;
        }
    }

    /**
     * Calls a public static method of the named class with the activity as its only argument and
     * expects a PluginInfo back. Returns null when the class is missing or the call fails in any
     * other way, including the method returning null, because the version log below then throws.
     */
    private static PluginInfo loadPlugin(Activity activity, String className) {
        String tag = StringCipher.decrypt("bb96bae92be0b409c1433f026e9fa4ede041fbb9190cad2509de763e5f169bc0");
        try {
            Class<?> cls = Class.forName(className);
            Method method = cls.getMethod(StringCipher.decrypt("036ec17c40d0f8ef6755af929a9733c21c769638a28626ec275fb4d9419b55b3"), Activity.class);
            // The null receiver works because the looked-up method is static; an instance method
            // here would throw and end in the generic catch.
            PluginInfo pi = (PluginInfo) method.invoke(null, activity);
            Log.i(tag, StringCipher.decrypt("72811897d773d1aef65bfed3a162b20b") + pi.version + StringCipher.decrypt("fb823253804c8624053634228fff8889"));
            return pi;
        } catch (ClassNotFoundException e) {
            Log.e(tag, StringCipher.decrypt("95e2738a18205f921d2a90af35e989a397c71d27e2565617e999210a01a4843f"));
        } catch (Exception e) {
            Log.e(tag, StringCipher.decrypt("92516f754bc68970508135f9b9aaa4ddbea3b1279b64cc094a1806efa86f712e"));
        }
        return null;
    }

    /**
     * Accepts the plugin only if its version string starts with one of two decrypted prefixes. The
     * failure message joins the plugin name, its version and VersionHelper.getVersion(), so both
     * sides of a mismatch appear in one log line.
     */
    private static boolean checkPluginVersion(PluginInfo pi) {
        if (pi.version.startsWith(StringCipher.decrypt("96cbf61ef76a3c0ed2cc1d1a3ccc834c")) || pi.version.startsWith(StringCipher.decrypt("f715739ade7b7dcc86c72852f481f174"))) {
            Log.i(StringCipher.decrypt("bb96bae92be0b409c1433f026e9fa4ede041fbb9190cad2509de763e5f169bc0"), StringCipher.decrypt("10f06d87111dc76a93a3704421e0efd860fe4e272d7af7395113b15f937e39fa"));
            return true;
        } else {
            Log.e(StringCipher.decrypt("bb96bae92be0b409c1433f026e9fa4ede041fbb9190cad2509de763e5f169bc0"), pi.name + StringCipher.decrypt("1d06ca3d0f32e179df3e9f7e654bc2d3") + pi.version + StringCipher.decrypt("155318a5fcde68c66a6347157d5f33644fd2ea24bbb40cccfe6234e7eb8e744d5e8f56654e08f930f4fccc0d309ed4a8") + VersionHelper.getVersion() + StringCipher.decrypt("eec54a95dcbb2d7e4497d7390b2a76aa9efc75dd2311d753648d1271786301a086ed71a9a548010c8b0e02cafc917b17") + StringCipher.decrypt("96cbf61ef76a3c0ed2cc1d1a3ccc834c") + StringCipher.decrypt("5a45f114a4f4181a6134575d0277d7da"));
            return false;
        }
    }

    private static void logPluginDetail(String className) {
        try {
            // calls a static no-argument method of the plugin class and logs its result
            Class<?> cls = Class.forName(className);
            Method method = cls.getMethod(StringCipher.decrypt("377fb01c8430d5b8d94ac2a25279252f44c74b738cd52f2e49f42f89bd9bdad4"));
            String pluginDetail = (String) method.invoke(null);
            Log.i(StringCipher.decrypt("bb96bae92be0b409c1433f026e9fa4ede041fbb9190cad2509de763e5f169bc0"), StringCipher.decrypt("0cb3687026f92026243a1abc1511b3a6") + pluginDetail);
        } catch (Exception e) {
            // A missing or failing detail method is logged only as a warning, under a separate
            // tag.
            Log.w(StringCipher.decrypt("a0720e35ed862153122ae1ca222fcbf6f47fbabfb323556741d79aa97461f536"), StringCipher.decrypt("acce6da589bdb809f6ee673277e6ff6cad497ac655e105114cb1c6e153ff2ba5"));
        }
    }

    /**
     * A null array means there is nothing to check and returns true. Otherwise each entry must be
     * a loadable class for which queryIntentActivities finds at least one match, meaning the
     * activity is registered in the manifest.
     */
    private static boolean checkActivitiesExist(Activity activity, String[] array) {
        String failureSuffix = StringCipher.decrypt("ec93b4b1c6e7c563d1ecf415a5c816c6");
        if (array != null) {
            String tag = StringCipher.decrypt("bb96bae92be0b409c1433f026e9fa4ede041fbb9190cad2509de763e5f169bc0");
            Log.i(tag, StringCipher.decrypt("d333fd18200efae803905c751fe86715ef622d606c8d7792fd11e923c80b5ed1"));
            boolean successfullyCheck = true;
            for (String className : array) {
                try {
                    Class<?> registeredActivity = Class.forName(className);
                    Intent intent = new Intent(activity, registeredActivity);
                    List list = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    // A match skips to the next name through continue; an empty result or a
                    // missing class falls through and clears successfullyCheck. For entries A, B
                    // and C where only B is unregistered, A and C log success, B logs failure, and
                    // false is returned.
                    if (list.size() > 0) {
                        Log.i(tag, className + StringCipher.decrypt("fb823253804c8624053634228fff8889"));
                        continue;
                    } else {
                        Log.e(tag, className + failureSuffix);
                    }
                } catch (ClassNotFoundException e) {
                    Log.e(tag, className + failureSuffix);
                }
                successfullyCheck = false;
            }
            return successfullyCheck;
        }
        return true;
    }

    /**
     * Mirrors checkActivitiesExist for services: null returns true, and each name must load and
     * resolve through queryIntentServices, otherwise the shared failure suffix is logged and the
     * result becomes false.
     */
    private static boolean checkServicesExist(Activity activity, String[] array) {
        String failureSuffix = StringCipher.decrypt("ec93b4b1c6e7c563d1ecf415a5c816c6");
        if (array != null) {
            PackageManager packageManager = activity.getPackageManager();
            String tag = StringCipher.decrypt("bb96bae92be0b409c1433f026e9fa4ede041fbb9190cad2509de763e5f169bc0");
            Log.i(tag, StringCipher.decrypt("6b8ce946c813f1130e093cacd07a06b41425034f5dff7989dccbaea324f066aa"));
            boolean successfullyCheck = true;
            for (String className : array) {
                try {
                    Class<?> registeredService = Class.forName(className);
                    Intent intent = new Intent(activity, registeredService);
                    List<ResolveInfo> resolveInfoList = packageManager.queryIntentServices(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (resolveInfoList.size() > 0) {
                        Log.i(tag, className + StringCipher.decrypt("fb823253804c8624053634228fff8889"));
                        continue;
                    } else {
                        Log.e(tag, className + failureSuffix);
                    }
                } catch (ClassNotFoundException e) {
                    Log.e(tag, className + failureSuffix);
                }
                successfullyCheck = false;
            }
            return successfullyCheck;
        }
        return true;
    }

    /**
     * Each pair holds the class name to load in first and the label for the log line in second. A
     * null list passes, and a missing class marks failure without stopping the loop.
     */
    private static boolean checkClassesLoadable(ArrayList<Pair<String, String>> list) {
        if (list != null) {
            String tag = StringCipher.decrypt("bb96bae92be0b409c1433f026e9fa4ede041fbb9190cad2509de763e5f169bc0");
            Log.i(tag, StringCipher.decrypt("9065736acbfd8f44f35f4390da906dd51070ff9ecf3fbb727e08c0c94e9f380a"));
            boolean successfullyCheck = true;
            for (Pair<String, String> pair : list) {
                try {
                    Class.forName(pair.first);
                    Log.i(tag, pair.second + StringCipher.decrypt("fb823253804c8624053634228fff8889"));
                } catch (ClassNotFoundException e) {
                    successfullyCheck = false;
                    Log.e(tag, pair.second + StringCipher.decrypt("ec93b4b1c6e7c563d1ecf415a5c816c6"));
                }
            }
            return successfullyCheck;
        }
        return true;
    }

    /**
     * Starts the thread and returns at once, so verifyEnvironment does not wait for the meta-data
     * result.
     */
    private static void startMetadataCheck(Activity activity) {
        new MetadataThread(activity).start();
    }

}
