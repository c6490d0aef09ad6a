/*
 * Tests AiGenerateImageViewModel, built by hand over a SkillCloudRemoteDataSource whose token
 * comes from a CloudServer sign-in. setUp registers the Compose resources AndroidContextProvider,
 * starts the server, publishes its URL and replaces Koin with a single PlatformService binding.
 * tearDown undoes these steps in reverse. Each test starts a generation and lets awaitIdle run the
 * main looper until isGenerating clears. It then checks the image list and the messages that the
 * recording CommToastService collected.
 */
package com.quameza.kmp.internal.feature.skill.ai

import android.content.ContentProvider
import android.os.Looper
import cloudstub.CloudServer
import com.quameza.kmp.TestPlatformService
import com.quameza.kmp.signIn
import com.quameza.kmp.api.feature.skill.data.datasource.SkillCloudRemoteDataSource
import com.quameza.kmp.dependency.AccountService
import com.quameza.kmp.dependency.CommToastIcon
import com.quameza.kmp.dependency.CommToastPosition
import com.quameza.kmp.dependency.CommToastService
import com.quameza.kmp.dependency.CommToastType
import com.quameza.kmp.dependency.PlatformService
import java.nio.file.Path
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The AI icon job: generate from the skill name against the cloud stand-in, pick an icon; a failure toasts. */
@RunWith(RobolectricTestRunner::class)
class AiGenerateImageViewModelTest {
    private lateinit var cloud: CloudServer
    /**
     * Every message passed to show, kept in order. Duration, position, icon and type are ignored.
     */
    private val toasts = mutableListOf<String>()
    private val toastService = object : CommToastService {
        override fun show(message: String, durationMillis: Int, position: CommToastPosition, icon: CommToastIcon?, type: CommToastType) {
            toasts += message
        }
    }

    @Before
    fun setUp() {
        // Loads the provider class by name and registers it under this authority, so that Compose
        // resources can reach an Android context under Robolectric.
        @Suppress("UNCHECKED_CAST")
        val provider = Class.forName("org.jetbrains.compose.resources.AndroidContextProvider") as Class<ContentProvider>
        Robolectric.setupContentProvider(provider, "com.quameza.boosterpilot.resources.AndroidContextProvider")
        cloud = CloudServer.start(0, Path.of("stubs/cloud/cloud-data.json"))
        cloud.addAccount("demo@example.com", "demo1234", "US")
        System.setProperty("boosterpilot.cloud.url", cloud.baseUrl())
        stopKoin() // the test Application started the app's Koin
        startKoin { modules(module { single<PlatformService> { TestPlatformService() } }) }
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty("boosterpilot.cloud.url")
        cloud.stop()
    }

    private fun viewModel(): AiGenerateImageViewModel {
        // The token from signIn is captured once. refreshToken returns 1 and never changes it.
        val token = cloud.signIn()
        val account = object : AccountService {
            override fun getAccessToken() = token
            override suspend fun refreshToken() = 1
        }
        return AiGenerateImageViewModel(SkillCloudRemoteDataSource(account), TestPlatformService(), toastService)
    }

    private fun AiGenerateImageViewModel.awaitIdle() {
        val deadline = System.currentTimeMillis() + 20_000
        // The do-while idles at least once, so a job that has not yet set isGenerating still gets
        // a chance to start. It gives up after 20 s without asserting; the tests check the state
        // afterwards.
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (uiState.value.isGenerating && System.currentTimeMillis() < deadline)
    }

    @Test
    fun generatesAnIconAndSelectsIt() {
        val vm = viewModel()
        vm.createAiIconGeneration("Wave")
        vm.awaitIdle()
        val image = vm.uiState.value.imageList.single()
        assertNotNull(image.bitmap)
        vm.onImageSelected(image)
        assertEquals(image.id, vm.uiState.value.selectedImage?.id)
        assertTrue(toasts.isEmpty())
    }

    @Test
    fun aFailedGenerationToastsAndAddsNothing() {
        val vm = viewModel()
        // A blank name makes this generation fail. Exactly one toast is expected, and the image
        // list stays empty.
        vm.createAiIconGeneration("   ")
        vm.awaitIdle()
        assertTrue(vm.uiState.value.imageList.isEmpty())
        assertEquals(1, toasts.size)
    }
}
