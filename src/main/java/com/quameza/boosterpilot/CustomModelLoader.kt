/*
 * Supplies the ModelLoader that Glide builds through the nested Factory for AgentResource models.
 * It hands each model to a CustomDataFetcher that produces the bytes.
 */
package com.quameza.boosterpilot

import com.quameza.boosterpilot.utils.log.BLog
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import java.nio.ByteBuffer

class CustomModelLoader : ModelLoader<AgentResource, ByteBuffer> {
    /**
     * The cache key wraps the model itself, so cache hits depend on AgentResource equality and
     * hash code.
     */
    override fun buildLoadData(model: AgentResource, width: Int, height: Int, options: Options): ModelLoader.LoadData<ByteBuffer>? {
        // 返回加载数据，CustomDataFetcher 负责加载数据
        return ModelLoader.LoadData(ObjectKey(model), CustomDataFetcher(model))
    }

    override fun handles(model: AgentResource): Boolean {
        // 处理自定义资源类型
        BLog.d("Glide","glide  if handles ")
        // No model is rejected, so every AgentResource reaches a fetcher.
        return true
    }

    class Factory : ModelLoaderFactory<AgentResource, ByteBuffer> {
        /**
         * Each build returns a new loader and does not use multiFactory.
         */
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<AgentResource, ByteBuffer> {
            // 构建自定义 ModelLoader
            return CustomModelLoader()
        }

        override fun teardown() {
            // 在 ModelLoader 不再使用时进行清理操作
        }
    }
}
