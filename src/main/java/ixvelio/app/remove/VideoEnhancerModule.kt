package ixvelio.app.remove

import androidx.room.Room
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
 * The video enhancer's definitions, registered in the Application until the definition files
 * (app/di2, ads/DefinitionFactory) compile; each line names the definition it mirrors.
 */
val videoEnhancerModule = module {
    single { // mirrors AppModuleDefinitions index 27
        Room.databaseBuilder(androidContext(), IxveLioDatabase::class.java, "ixvelio-database")
            .fallbackToDestructiveMigration()
            .build()
    }
    single { SupportConfig(androidApplication()) } // mirrors AppModuleDefinitions index 14
    single { EnhanceTaskRepository(androidApplication(), get(), get(), get()) } bind IVideosLocalDataSource::class // mirrors AppModuleDefinitions index 16
    viewModel { VideoEnhancerViewModel(get(), get(), androidApplication(), get(), get()) } // mirrors ViewModelDefinitions' last kind
    viewModel { VideoEnhancerEditorViewModel(get(), get(), androidContext(), get()) } // mirrors ViewModelDefinitions kind 28 (named VideoEnhancerDialogViewModel there)
    viewModel { EnhanceVideoViewModel(androidContext(), get(), get(), get(), get()) } // mirrors ModuleDefinitionLambda kind 21
    worker { EnhanceVideoUploadWorker(androidContext(), get()) } // mirrors DefinitionFactory id 18
    worker { EnhanceVideoClearWorker(androidContext(), get()) } // mirrors DefinitionFactory id 19
}
