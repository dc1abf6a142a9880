// Stand-in for cocos2d-x's Lua bridge: no Lua VM; it records each call as "functionId:value".
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxLuaJavaBridge {
    public static final List<String> calls = new ArrayList<>();

    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        calls.add(luaFunctionId + ":" + value);
        // Always returns 0, whereas the cocos2d-x bridge runs the Lua function and returns its
        // result.
        return 0;
    }
}
