package ixvelio.app.remove

import app.di2.AiDefinitions
import app.di2.AppModuleDefinitions
import app.config2.EnhanceTaskRepository
import app.support2.SupportConfig
import app.video.enhance.EnhanceVideoViewModel
import app.video.enhance.VideoEnhancerEditorViewModel
import app.video.enhance.VideoEnhancerViewModel
import ixvelio.app.remove.repository.room.IxveLioDatabase
import ixvelio.app.remove.screen.video.enhance.worker.EnhanceVideoClearWorker
import ixvelio.app.remove.screen.video.enhance.worker.EnhanceVideoUploadWorker
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.workmanager.dsl.worker
import org.koin.dsl.bind
import org.koin.dsl.module
import videodata.IVideosLocalDataSource

/**
 * The video enhancer's definitions: AppModuleDefinitions' indexes through it; the others stand
 * here until their definition files (app/di2, ads/DefinitionFactory) compile, each naming the
 * definition it mirrors.
 */
val videoEnhancerModule = module {
    single { AppModuleDefinitions(27)(this, it) as IxveLioDatabase }
    single { AppModuleDefinitions(14)(this, it) as SupportConfig }
    single { AppModuleDefinitions(16)(this, it) as EnhanceTaskRepository } bind IVideosLocalDataSource::class
    viewModel { VideoEnhancerViewModel(get(), get(), androidApplication(), get(), get()) } // mirrors ViewModelDefinitions' last kind
    viewModel { VideoEnhancerEditorViewModel(get(), get(), androidContext(), get()) } // mirrors ViewModelDefinitions kind 28 (named VideoEnhancerDialogViewModel there)
    viewModel { AiDefinitions(0)(this, it) as EnhanceVideoViewModel } // also ModuleDefinitionLambda kind 21
    worker { EnhanceVideoUploadWorker(androidContext(), get()) } // mirrors DefinitionFactory id 18
    worker { EnhanceVideoClearWorker(androidContext(), get()) } // mirrors DefinitionFactory id 19
}
