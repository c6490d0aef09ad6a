/*
 * The webResource field is read-only on the interface and writable on its Builder.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

interface WebViewComponent {
    companion object {}

    interface Builder : WebViewComponent {
        public override var webResource: WebResource
    }

    public val webResource: WebResource
}
