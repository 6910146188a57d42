/*
 * Stores any object as JSON text under a key in a named private SharedPreferences file using Gson,
 * and reads it back into a given class. Saving and reading must use the same file name and key.
 * The class passed when reading has to match the shape of the stored JSON.
 */
package cp.cleaner.newcooler.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class ObjectPrefUtils {

    public static void saveObjectToSharedPreference(Context context, String preferenceFileName, String serializedObjectKey, Object object) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        final Gson gson = new Gson();
        String serializedObject = gson.toJson(object);
        sharedPreferencesEditor.putString(serializedObjectKey, serializedObject);
        // apply writes to disk in the background, but the in-memory preferences already hold the
        // new value, so an immediate read returns it.
        sharedPreferencesEditor.apply();
    }

    public static <GenericClass> GenericClass getSavedObjectFromPreference(Context context, String preferenceFileName, String preferenceKey, Class<GenericClass> classType) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE);
        if (sharedPreferences.contains(preferenceKey)) {
            final Gson gson = new Gson();
            String json = sharedPreferences.getString(preferenceKey, "");
            return gson.fromJson(json, classType);
        }
        // Null means this key was never saved in this file.
        return null;
    }
}
