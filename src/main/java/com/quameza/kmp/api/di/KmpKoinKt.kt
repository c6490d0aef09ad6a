/*
 * Sets up Koin dependency injection for this layer. initKoin starts Koin, runs the caller's
 * declaration, then loads a fixed module and a module built from ServiceRegistry. The fixed module
 * holds view models, skill data sources, repositories, the install coordinator, a toast manager
 * and a page router. The ServiceRegistry module makes instances registered elsewhere injectable by
 * their registered type. The cloud skill data source and the toast manager are closed when Koin
 * closes their definitions.
 */
package com.quameza.kmp.api.di

import com.quameza.kmp.api.feature.skill.SkillRepository
import com.quameza.kmp.api.feature.skill.data.SkillRepositoryImpl
import com.quameza.kmp.api.feature.skill.data.datasource.SkillCloudRemoteDataSource
import com.quameza.kmp.api.feature.skill.data.datasource.SkillLocalDataSource
import com.quameza.kmp.api.feature.skill.data.datasource.SkillRemoteDataSource
import com.quameza.kmp.api.feature.store.AgentInstallCoordinator
import com.quameza.kmp.api.navigation.createKmpPageRouter
import com.quameza.kmp.api.ui.toast.CmpToastManager
import com.quameza.kmp.internal.feature.skill.SkillViewModel
import com.quameza.kmp.internal.feature.skill.ai.AiGenerateImageViewModel
import com.quameza.kmp.internal.feature.store.AgentStoreRepository
import com.quameza.kmp.internal.feature.store.detail.AgentDetailViewModel
import com.quameza.kmp.internal.feature.store.main.StoreViewModel
import com.quameza.kmp.internal.ui.createCmpToastPlatformHost

import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.onClose
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.KoinAppDeclaration
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * The caller's declaration runs before the modules load, so it can configure the Koin application
 * first.
 */
fun initKoin(appDeclaration: KoinAppDeclaration = {}): KoinApplication = startKoin {
    appDeclaration()
    modules(boosterKmpModule, buildDynamicKoinModule())
}

/**
 * Reads ServiceRegistry once, when called, so entries added after initKoin runs are not in the
 * graph.
 */
fun buildDynamicKoinModule(): Module {
    val dynamicModule = Module()
    // Each registered service instance is exposed as a singleton bound to its registered type
    ServiceRegistry.allEntries.forEach { (clazz, instance) ->
        dynamicModule.single<Any> { instance }.also { definition ->
            definition.binds(arrayOf(clazz))
        }
    }
    return dynamicModule
}

val boosterKmpModule: Module = module {
        viewModelOf(::StoreViewModel)
        viewModelOf(::AgentDetailViewModel)
        // Skills / AI Generate Image
        viewModelOf(::SkillViewModel)
        viewModelOf(::AiGenerateImageViewModel)

        // Data: Local
        singleOf(::SkillLocalDataSource)
        // Data: Remote
        singleOf(::SkillRemoteDataSource)
        // Data: Cloud AI Skill Library — uses AccountService
        single { SkillCloudRemoteDataSource(get()) } onClose {
            // Koin hands over the instance, or null if it was never created, hence the safe call.
            it?.close()
        }
        // Skill Repository — coordinates robot + local library + cloud library
        single<SkillRepository> { SkillRepositoryImpl(get(), get(), get()) }
        // singleOf resolves each constructor argument by type from this graph.
        singleOf(::AgentInstallCoordinator)

        single { AgentStoreRepository() }
        single { CmpToastManager(createCmpToastPlatformHost()) } onClose {
            it?.close()
        }
        // factory builds a new router on each injection instead of sharing one.
        factory { createKmpPageRouter() }
    }
