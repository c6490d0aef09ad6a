package com.quameza.kmp.internal.feature.skill

import coil3.Uri
import coil3.map.Mapper
import coil3.request.Options
import coil3.toUri

/** 把资源模型映射成 Coil Uri。 */
internal class SkillIconResourceMapper : Mapper<SkillIconResource, Uri> {
    /**
     * 将资源模型转换成 Coil `Uri`。
     *
     * @param data 待映射的技能图标资源。
     * @param options Coil 请求配置。
     * @return 映射后的 `Uri`；图标名不是 http(s) 地址时返回 `null`。
     */
    override fun map(data: SkillIconResource, options: Options): Uri? {
        // Null leaves non-http names unmapped, so Coil passes the resource itself on to later
        // components.
        return data.iconName
            .takeIf { it.isHttpUrl() }
            ?.toUri()
    }
}
