package com.dalbeto.debug;

import android.app.Activity;

import com.dalbeto.control.DialogUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Runs a typed debug command: the first word names a public static method of the command class,
 * the text after the first space, if any, is passed as its one String argument. The text the
 * method returns is shown in a dialog.
 */
public class DebugInvoker {

    public static void invoke(Activity activity, String className, String command) {
        String name = command.trim();
        String argument = null;
        int space = name.indexOf(' ');
        if (space > 0) {
            argument = name.substring(space + 1);
            name = name.substring(0, space);
        }

        String result;
        try {
            Class<?> commands = Class.forName(className);
            Object value;
            if (argument == null) {
                Method method = commands.getMethod(name);
                value = method.invoke(null);
            } else {
                Method method = commands.getMethod(name, String.class);
                value = method.invoke(null, argument);
            }
            result = String.valueOf(value);
        } catch (NoSuchMethodException e) {
            result = "没有这个命令: " + command;
        } catch (InvocationTargetException e) {
            result = "命令出错: " + e.getCause();
        } catch (Exception e) {
            result = "命令出错: " + e;
        }
        DialogUtils.showMessage(activity, result, "确定");
    }
}
