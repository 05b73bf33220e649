/*
 * Turns the Lua table at a stack index into string data: toMap walks it with next, keeping only
 * entries with string keys, and toBundle copies that map into a Bundle. A non-table gives an empty
 * map, and the index must be positive, since the pushes during the walk would shift a negative
 * one.
 */
package velmeren.plugin.Manager;

import android.os.Bundle;

import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;

import java.util.HashMap;

public class LuaTables {
    public static HashMap<String, Object> toMap(LuaState L, int index) {
        HashMap<String, Object> map = new HashMap<>();
        if (L.type(index) == LuaType.TABLE) {
            L.pushNil();
            while (L.next(index)) {
                if (L.type(-2) == LuaType.STRING) {
                    // toString gives null for values that are neither strings nor numbers, so a
                    // boolean value is stored as null.
                    map.put(L.toString(-2), L.toString(-1));
                }
                L.pop(1);
            }
        }
        return map;
    }

    public static Bundle toBundle(LuaState L, int index) {
        Bundle bundle = new Bundle();
        toMap(L, index).forEach((key, value) -> bundle.putString(key, (String) value));
        return bundle;
    }
}
