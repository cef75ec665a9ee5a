/*
 * Creates plugin instances by reflection and caches them by key in static maps: pay channels,
 * guide interfaces and real-name auth. Each create method first returns any instance cached under
 * the key. Otherwise it loads the class by name, makes its declared constructors accessible,
 * builds one instance and caches it. Reflection failures are logged and the method returns null
 * without caching.
 */
package com.samsung.sdk.main;

import com.samsung.interfaces.ISdkGuideInterface;
import com.samsung.interfaces.NameAuthInterface;
import com.samsung.interfaces.PayChannelInterface;
import com.samsung.utils.Logger;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

/**
 * 插件工厂
 */
class HubFactory {

    private String logTag = HubFactory.class.getSimpleName();

    /**支付插件**/
    private static HashMap<String, PayChannelInterface> payChannels = new HashMap<String, PayChannelInterface>();
    /**RNA插件**/
    private static HashMap<String, NameAuthInterface> nameAuthChannels = new HashMap<String, NameAuthInterface>();

	private static final HashMap<String, ISdkGuideInterface> guideInterfaces = new HashMap<>();

    /**
     * Single instance; the plugin maps themselves are static, so every caller sees the same cached
     * plugins.
     */
    private static HubFactory instance;

    private HubFactory() {

    }

    public static synchronized HubFactory getInstance() {
        if (instance == null) {
            instance = new HubFactory();
        }
        return instance;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
	public PayChannelInterface creatPayChannel(String channelTpye,
                                               String classPath) {
        PayChannelInterface channel = null;
        Class loadTClass;
        try {
            // A cache hit returns the same object each time, so a channel's fields (for example
            // UpPayHandler's activity and order) are shared across payments of that type.
            channel = payChannels.get(channelTpye);
            if (channel != null) {
                return channel;
            }
            loadTClass = Class.forName(classPath);
            Constructor[] cons = null;
            cons = loadTClass.getDeclaredConstructors();
            // After this call every constructor reports accessible, so the loop always takes the
            // first declared constructor.
            AccessibleObject.setAccessible(cons, true);

            for (Constructor con : cons) {
                if (con.isAccessible()) {
                    // That constructor is called with no arguments; if it needs parameters, the
                    // IllegalArgumentException below is logged and null is returned.
                    channel = (PayChannelInterface) con
                            .newInstance();
                    break;
                }
            }
            // If the class declares no constructors, null is stored here, and the next call misses
            // the cache and tries again.
            payChannels.put(channelTpye, channel);
        } catch (ClassNotFoundException e) {
            Logger.error(logTag, "实例化支付插件" + classPath + "失败:类文件找不到");
            e.printStackTrace();
        } catch (InstantiationException e) {
            Logger.error(logTag, "实例化支付插件" + classPath + "失败:实例化异常");
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            Logger.error(logTag, "实例化支付插件" + classPath + "失败:无法访问当前类/方法异常 IllegalAccessException");
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            Logger.error(logTag, "实例化支付插件" + classPath + "失败:参数错误异常");
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            Logger.error(logTag, "实例化支付插件" + classPath + "失败:构造方法内部异常 InvocationTargetException");
            e.printStackTrace();
        }

        return channel;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
	public ISdkGuideInterface createGuideInterface(String guideType, String className) {
        ISdkGuideInterface guideInterface = null;
        Class tClass;
        try {
            guideInterface = guideInterfaces.get(guideType);
            if (guideInterface != null) {
                return guideInterface;
            }
            tClass = Class.forName(className);
            Constructor[] cons = null;
            cons = tClass.getDeclaredConstructors();
            AccessibleObject.setAccessible(cons, true);
            for (Constructor con : cons) {
                if (con.isAccessible()) {
                    // Class.newInstance calls the no-arg constructor; the loop only decides
                    // whether it is called. Exceptions from that constructor are not wrapped in
                    // InvocationTargetException, which is why that catch is absent here.
                    guideInterface = (ISdkGuideInterface) tClass.newInstance();
                    break;
                }
            }
            guideInterfaces.put(guideType, guideInterface);
        } catch (ClassNotFoundException e) {
            Logger.error(logTag, "实例化账户插件" + className + "失败:类文件找不到");
            e.printStackTrace();
        } catch (InstantiationException e) {
            Logger.error(logTag, "实例化账户插件" + className + "失败:实例化异常");
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            Logger.error(logTag, "实例化账户插件" + className + "失败:无法访问当前类/方法异常 IllegalAccessException");
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            Logger.error(logTag, "实例化账户插件" + className + "失败:参数错误异常");
            e.printStackTrace();
        }
        return guideInterface;
    }

    /**
     *  初始化实名认证插件
     * @param type 认证方式
     * @param className 认证插件类名
     * @return {@link NameAuthInterface}
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
	public NameAuthInterface createNameAuthInterface(String type, String className) {
        NameAuthInterface channel = null;
        Class loadTClass;
        try {
            // Cached per auth type just like pay channels, so repeated calls with the same type
            // return one shared plugin.
            channel = HubFactory.nameAuthChannels.get(type);
            if (channel != null) {
                return channel;
            }
            loadTClass = Class.forName(className);
            Constructor[] cons = null;
            cons = loadTClass.getDeclaredConstructors();
            AccessibleObject.setAccessible(cons, true);
            for (Constructor con : cons) {
                if (con.isAccessible()) {
                    // Created the same way as guide interfaces, through Class.newInstance rather
                    // than the constructor found in the loop.
                    channel = (NameAuthInterface) loadTClass.newInstance();
                    break;
                }
            }
            HubFactory.nameAuthChannels.put(type, channel);
        } catch (ClassNotFoundException e) {
            Logger.error(logTag, "实例化账户插件" + className + "失败:类文件找不到");
            e.printStackTrace();
        } catch (InstantiationException e) {
            Logger.error(logTag, "实例化账户插件" + className + "失败:实例化异常");
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            Logger.error(logTag, "实例化账户插件" + className + "失败:无法访问当前类/方法异常 IllegalAccessException");
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            Logger.error(logTag, "实例化账户插件" + className + "失败:参数错误异常");
            e.printStackTrace();
        }
        return channel;
    }

}
