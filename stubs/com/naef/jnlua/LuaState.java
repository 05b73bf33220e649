// Stand-in for jnlua's LuaState: its stack API over LuaJ.
package com.naef.jnlua;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaError;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.OneArgFunction;
import org.luaj.vm2.lib.VarArgFunction;
import org.luaj.vm2.lib.jse.JsePlatform;

import java.util.ArrayList;
import java.util.List;

public class LuaState {
    public static final int REGISTRYINDEX = -10000;
    private final Globals globals = JsePlatform.standardGlobals();
    private final LuaTable registry = new LuaTable();
    private List<LuaValue> stack = new ArrayList<>();

    // require "x.y" loads the Java class x.y.LuaLoader, as Corona does for plug-ins.
    public LuaState() {
        globals.get("package").get("searchers").checktable().insert(0, new OneArgFunction() {
            @Override
            public LuaValue call(LuaValue name) {
                try {
                    Object loader = Class.forName(name.tojstring() + ".LuaLoader").getDeclaredConstructor().newInstance();
                    return wrap((JavaFunction) loader);
                } catch (ReflectiveOperationException e) { return valueOf("\n\tno class '" + name + ".LuaLoader'"); }
            }
        });
    }

    private LuaValue wrap(final JavaFunction function) {
        return new VarArgFunction() {
            @Override
            public Varargs invoke(Varargs args) {
                List<LuaValue> caller = stack;
                stack = new ArrayList<>();
                for (int i = 1; i <= args.narg(); i++) { stack.add(args.arg(i)); }
                try {
                    int n = function.invoke(LuaState.this);
                    return varargsOf(stack.subList(stack.size() - n, stack.size()).toArray(new LuaValue[0]));
                } finally { stack = caller; }
            }
        };
    }

    private LuaValue get(int index) {
        if (index == REGISTRYINDEX) { return registry; }
        int i = index > 0 ? index - 1 : stack.size() + index;
        return i >= 0 && i < stack.size() ? stack.get(i) : LuaValue.NONE;
    }

    private LuaValue check(int index, boolean ok, String expected) {
        if (!ok) { throw new LuaError("bad argument #" + index + " (" + expected + " expected, got " + get(index).typename() + ")"); }
        return get(index);
    }

    public void load(String chunk, String chunkname) { stack.add(globals.load(chunk, chunkname)); }

    public void call(int nargs, int nresults) {
        int base = stack.size() - nargs - 1;
        LuaValue function = stack.get(base);
        LuaValue[] args = stack.subList(base + 1, stack.size()).toArray(new LuaValue[0]);
        stack.subList(base, stack.size()).clear();
        Varargs results = function.invoke(args);
        int n = nresults < 0 ? results.narg() : nresults;
        for (int i = 1; i <= n; i++) { stack.add(results.arg(i)); }
    }

    public void register(String moduleName, NamedJavaFunction[] functions) {
        LuaTable module = new LuaTable();
        for (NamedJavaFunction function : functions) { module.set(function.getName(), wrap(function)); }
        globals.set(moduleName, module);
        globals.get("package").get("loaded").set(moduleName, module);
        stack.add(module);
    }

    public int ref(int index) {
        // luaL_ref, which jnlua's ref uses, returns the nil reference without storing anything
        // when the value is nil and reuses freed slots; this stub stores any value, nil included,
        // at the table's length plus one.
        int ref = get(index).length() + 1;
        get(index).set(ref, get(-1));
        pop(1);
        return ref;
    }

    public void unref(int index, int ref) { get(index).set(ref, LuaValue.NIL); }
    public void rawGet(int index, int key) { stack.add(get(index).get(key)); }

    public boolean next(int index) {
        Varargs next = get(index).next(get(-1));
        pop(1);
        if (next.arg1().isnil()) { return false; }
        stack.add(next.arg1());
        stack.add(next.arg(2));
        return true;
    }

    public int getTop() { return stack.size(); }
    public void pop(int n) { stack.subList(stack.size() - n, stack.size()).clear(); }
    public void pushValue(int index) { stack.add(get(index)); }
    public void pushNil() { stack.add(LuaValue.NIL); }
    public void pushBoolean(boolean value) { stack.add(LuaValue.valueOf(value)); }
    public void pushInteger(int value) { stack.add(LuaValue.valueOf(value)); }
    public void pushString(String value) { stack.add(LuaValue.valueOf(value)); }
    public LuaType type(int index) { return LuaType.values()[get(index).type()]; }
    public boolean isFunction(int index) { return get(index).isfunction(); }
    public boolean isString(int index) { return get(index).isstring(); }
    public void checkType(int index, LuaType type) { check(index, type(index) == type, type.name().toLowerCase()); }
    public String checkString(int index) { return check(index, isString(index), "string").tojstring(); }
    public String checkString(int index, String defaultValue) { return get(index).isnil() ? defaultValue : checkString(index); }
    public int checkInteger(int index) { return check(index, get(index).isnumber(), "number").toint(); }
    public boolean checkBoolean(int index) { return check(index, get(index).isboolean(), "boolean").toboolean(); }
    public String toString(int index) { return isString(index) ? get(index).tojstring() : null; }
}
