/*
 * Registers a Glide loader that turns AgentResource models into ByteBuffer data, and adds
 * ImageView extensions that start loads. Manifest parsing is turned off, so this annotated module
 * supplies Glide's setup. The AgentResource overloads request a Drawable with GIF animation
 * disabled, so animated sources show a still frame. The String overload loads a URL through
 * Glide.with on the view.
 */
package com.quameza.boosterpilot

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.quameza.boosterpilot.utils.log.BLog
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.module.AppGlideModule
import java.nio.ByteBuffer

@GlideModule
class CustomGlideModule : AppGlideModule() {
    init {
        BLog.d("Glide","glide MyAppGlideModule initialized")
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 可在这里进行 Glide 的配置
        BLog.d("Glide","glide applyOptions")
    }

    override fun isManifestParsingEnabled(): Boolean {
        // 禁止读取清单文件中的 GlideModule 信息
        BLog.d("Glide","glide isManifestParsingEnabled")
        // Returning false keeps Glide from also reading GlideModule entries declared in the
        // manifest.
        return false
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // 注册自定义资源类型和对应的 ModelLoader
        BLog.d("Glide","glide registerComponents")
        // Maps AgentResource models to ByteBuffer data via CustomModelLoader, leaving decoding of
        // the buffer to Glide's registered decoders.
        registry.append(AgentResource::class.java, ByteBuffer::class.java, CustomModelLoader.Factory())
    }

}

@SuppressLint("CheckResult", "UseRequireInsteadOfGet")
fun ImageView.loadImg(context: Context, agentResource: AgentResource,placeholderId:Int){
    // The RequestManager comes from the context rather than the view, so the request follows that
    // context's lifecycle.
    Glide.get(context)
        .requestManagerRetriever[context]
        .`as`(Drawable::class.java)
        .load(agentResource)
        .set(GifOptions.DISABLE_ANIMATION,true)
        .placeholder(placeholderId)
        .into(this)
}
@SuppressLint("CheckResult", "UseRequireInsteadOfGet")
fun ImageView.loadImg(context: Context, agentResource: AgentResource){
    Glide.get(context)
        .requestManagerRetriever[context]
        .`as`(Drawable::class.java)
        .load(agentResource)
        .set(GifOptions.DISABLE_ANIMATION,true)
        .into(this)
}

/**
 * Glide.with(this) binds the request to the lifecycle of whatever hosts the view.
 */
fun ImageView.loadImg(context: Context, imageUrl: String,placeholderId:Int){
    Glide.with(this)
        .load(imageUrl)
        .placeholder(placeholderId)
        .into(this)
}
