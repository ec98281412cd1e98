/*
 * Holds one loaded spider module per source name and acts as the shared context for the task
 * classes in this package. Those tasks read moduleClass, instance and handler from it and report
 * errors through logError. getInstance caches one instance per name under a double-checked lock,
 * and it retries loading when an earlier attempt left moduleClass null. Loading reads the source
 * definition from SourceRepository and loads the class named after the upper-cased source name
 * from module.jar. It creates that class with its no-argument constructor and calls init with the
 * application context and the definition as JSON.
 */
package spider;

import android.content.Context;
import android.os.Handler;
import android.support.v4.media.StringBuilders;

import com.google.gson.Gson;
import com.bralevio.v2.IApplication;
import com.bralevio.v2.model.SourceDefine;
import logging.Logger;
import store.SourceRepository;

import dalvik.system.DexClassLoader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

public class SpiderInstance {
    /**
     * Cache keyed by source name, filled by getInstance.
     */
    public static ConcurrentHashMap<String, SpiderInstance> instances = new ConcurrentHashMap<>();
    public Class moduleClass;
    public String name;
    public Handler handler;
    public Object instance;

    // 构造器
    public SpiderInstance(String name) {
        // new Handler() binds to the looper of the thread that runs the constructor, so task
        // results posted to it run there; a thread without a looper makes this throw.
        this.handler = new Handler();
        this.name = name;
        this.loadModule();
    }

    // 获取SpiderInstance的单例
    public static SpiderInstance getInstance(String name) {
        SpiderInstance instance = instances.get(name);
        if (instance == null) {
            synchronized (SpiderInstance.class) {
                instance = instances.get(name);
                if (instance == null) {
                    instance = new SpiderInstance(name);
                    instances.put(name, instance);
                }
            }
        }
        // A failed load leaves moduleClass null, so each later lookup tries loadModule again
        // instead of keeping the failure.
        if (instance.moduleClass == null) {
            instance.loadModule();
        }
        return instance;
    }

    // 检查方法是否存在
    public boolean checkMethod(String methodName) {
        try {
            // Delegates to the module's own hasMethod; any exception, including the null pointer
            // from a module that never loaded, answers false.
            Method method = this.moduleClass.getMethod("hasMethod", String.class);
            method.setAccessible(true);
            return (Boolean) method.invoke(this.instance, methodName);
        } catch (Exception e) {
            this.logError("checkMethod=> ", e);
            return false;
        }
    }

    // 加载模块
    public final void loadModule() {
        SourceDefine sourceDefine = SourceRepository.getSourceDefine(this.name);
        // An unknown source name leaves moduleClass and instance null.
        if (sourceDefine != null) {
            try {
                DexClassLoader loadLoader = DexLoaderCache.getInstance().loadLoader("module.jar", "", "", true);
                // Example: the name ab loads the class com.bralevio.trd.spider.AB.
                this.moduleClass = loadLoader.loadClass("com.bralevio.trd.spider." + this.name.toUpperCase());
                this.instance = this.moduleClass.newInstance();
                Method method = this.moduleClass.getMethod("init", Context.class, String.class);
                method.setAccessible(true);
                method.invoke(this.instance, IApplication.instance, new Gson().toJson(sourceDefine));
            } catch (Exception e) {
                this.logError("init=> ", e);
            }
        }
    }

    // 通用错误日志记录
    public final void logError(String message, Exception e) {
        // Reflection wraps the module's exception in a wrapper that has no message of its own, so
        // the inner exception is logged instead, and no stack trace is printed for this case.
        if (e instanceof InvocationTargetException) {
            InvocationTargetException ie = (InvocationTargetException)e;
            Logger.error("KuSpider", StringBuilders.of(message).append(ie.getTargetException().toString()).toString());
            return;
        }
        Logger.error("KuSpider", StringBuilders.of(message).append(e.getMessage()).toString());
        e.printStackTrace();
    }
}
