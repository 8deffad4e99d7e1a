/*
 * Registers the video enhancer's Koin definitions: two singles, four view models and two
 * WorkManager workers. Each lambda calls a definition object with the Koin scope and the call's
 * parameters, then casts the result to the registered type. A wrong result type fails with
 * ClassCastException when the type is first resolved, not when the module loads.
 */
package ixvelio.app.remove

import ads.DefinitionFactory
import app.di2.AiDefinitions
import app.di2.AppModuleDefinitions
import app.di2.ModuleDefinitionLambda
import app.di2.ViewModelDefinitions
import app.config2.EnhanceTaskRepository
import app.video.enhance.EnhanceVideoViewModel
import app.video.enhance.VideoEnhancerEditorViewModel
import app.video.enhance.VideoEnhancerViewModel
import ixvelio.app.remove.repository.room.IxveLioDatabase
import ixvelio.app.remove.screen.video.enhance.worker.EnhanceVideoClearWorker
import ixvelio.app.remove.screen.video.enhance.worker.EnhanceVideoUploadWorker
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.workmanager.dsl.worker
import org.koin.dsl.bind
import org.koin.dsl.module
import videodata.IVideosLocalDataSource

/**
 * The video enhancer's definitions, each through its definition class with its kind.
 */
val videoEnhancerModule = module {
    single { AppModuleDefinitions(27)(this, it) as IxveLioDatabase }
    // The bind makes this same single also resolve for IVideosLocalDataSource, so both types share
    // one repository instance.
    single { AppModuleDefinitions(16)(this, it) as EnhanceTaskRepository } bind IVideosLocalDataSource::class
    viewModel { ViewModelDefinitions(29)(this, it) as VideoEnhancerViewModel } // the else branch
    viewModel { ViewModelDefinitions(28)(this, it) as VideoEnhancerEditorViewModel } // named VideoEnhancerDialogViewModel there
    viewModel { ModuleDefinitionLambda(21)(this, it) as EnhanceVideoViewModel } // the result screen's
    // The fully qualified name keeps this registration apart from the imported
    // EnhanceVideoViewModel, which is a different class registered above.
    viewModel { AiDefinitions(0)(this, it) as app.enhance.task.EnhanceVideoViewModel } // the task list's (home)
    // Workers declared with worker are built through Koin's WorkManager factory, so their
    // dependencies come from this graph.
    worker { DefinitionFactory(18)(this, it) as EnhanceVideoUploadWorker }
    worker { DefinitionFactory(19)(this, it) as EnhanceVideoClearWorker }
}
