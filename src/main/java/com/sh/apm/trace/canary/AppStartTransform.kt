/*
 * Instruments app startup at build time: onPreTransform reads the merged manifests for the
 * Application classes and the launcher activity, and transform then adds AppStartTimeManager calls
 * at the start and at each return or throw of attachBaseContext and onCreate in those Application
 * classes and of onResume in the launcher activity. Missing methods are created first, and every
 * injected call comes from createAppStartMethodInsn.
 */
package com.sh.apm.trace.canary

import com.sh.apm.api.ApmLogger
import com.sh.apm.transform.ClassTransformer
import com.sh.apm.transform.className
import com.sh.apm.transform.findAll
import com.sh.apm.transform.getDefaultOnCreate
import com.sh.apm.transform.spi.TransformContext
import com.sh.apm.transform.util.ComponentHandler
import javax.xml.parsers.SAXParserFactory
import qd.c_2
import qd.i_2
import qd.t_2

class AppStartTransform : ClassTransformer {

    private var launcherActivity: String? = null
    private val applications = mutableSetOf<String>()

    /**
     * Must run before transform, which only matches the class names gathered here; if no merged
     * manifests are found, nothing gets instrumented.
     */
    override fun onPreTransform(context: TransformContext) {
        super.onPreTransform(context)
        val factory = SAXParserFactory.newInstance()
        // Turning off external general and parameter entities stops the parser from loading
        // outside content that a manifest refers to.
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false)
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
        val parser = factory.newSAXParser()//清单文件解析器
        context.artifacts.get("MERGED_MANIFESTS").forEach{
            val handler = ComponentHandler()
            parser.parse(it, handler)
            // Each manifest overwrites launcherActivity, so the last one parsed wins, while
            // Application names build up across all of them.
            launcherActivity = handler.getLauncherActivity()
            applications.addAll(handler.getApplications())
        }

    }

    override fun transform(
        context: TransformContext,
        klass: c_2
    ): c_2 {
        if (applications.contains(klass.className)) {
            ApmLogger.loggerD("AppStartTransform is find applications :${klass.className}")
            val methods = klass.z
            // If the class declares no onCreate()V, a default one is added so the hooks have a
            // method to go in; attachBaseContext is handled the same way.
            val onCreate = methods.firstOrNull {
                it.e + it.f == "onCreate()V"
            } ?: klass.getDefaultOnCreate().also {
                methods.add(it)
            }
            val attachBaseContext = methods.firstOrNull {
                it.e + it.f == "attachBaseContext(Landroid/content/Context;)V"
            } ?: klass.getDefaultAttachBaseContext().also {
                methods.add(it)
            }
            //klass:onCreate插入逻辑
            val onCreateInsns = onCreate.t
            // The start hook goes in at b, and every RETURN or ATHROW position that findAll
            // reports gets the end hook, so normal and exceptional exits both record an end time.
            onCreateInsns.d(onCreateInsns.b, createAppStartMethodInsn("onAppCreateStart"))
            // 177 = RETURN, 191 = ATHROW
            onCreateInsns?.findAll(177, 191)?.forEach {
                onCreateInsns.d(it, createAppStartMethodInsn("onAppCreateEnd"))
            }
            val attachInsns = attachBaseContext.t
            attachInsns?.d(attachInsns.b, createAppStartMethodInsn("onAppAttachBaseContextStart"))
            attachInsns?.findAll(177, 191)?.forEach {
                attachInsns.d(it, createAppStartMethodInsn("onAppAttachBaseContextEnd"))
            }
        }
        // A separate if, not else, so a class that is both an Application and the launcher
        // activity gets all three sets of hooks.
        if (launcherActivity == klass.className) {
            ApmLogger.loggerD("AppStartTransform is find launcherActivity:$launcherActivity")
            val onResume = klass.z.firstOrNull {
                it.e + it.f == "onResume()V"
            } ?: klass.getDefaultOnResume().also {
                klass.z.add(it)
            }
            val onResumeInsns = onResume.t
            onResumeInsns.d(onResumeInsns.b, createAppStartMethodInsn("onLauncherResumeStart"))
            onResumeInsns?.findAll(177, 191)?.forEach {
                onResumeInsns.d(it, createAppStartMethodInsn("onLauncherResumeEnd"))
            }
        }
        return klass
    }

    /**
     * Builds AppStartTimeManager.getManger().methodName(): the INVOKESTATIC pushes the singleton
     * and the no-argument INVOKEVIRTUAL pops it, so the operand stack ends as it was.
     */
    private fun createAppStartMethodInsn(methodName: String): i_2 {
        val codeBlock = i_2()
        codeBlock.a(
            t_2(
                184, // INVOKESTATIC
                "com/sh/apm/trace/canary/AppStartTimeManager",
                "getManger",
                "()Lcom/sh/apm/trace/canary/AppStartTimeManager;",
                false,
            )
        )
        codeBlock.a(
            t_2(
                182, // INVOKEVIRTUAL
                "com/sh/apm/trace/canary/AppStartTimeManager",
                methodName,
                "()V",
                false
            )
        )
        return codeBlock
    }
}
