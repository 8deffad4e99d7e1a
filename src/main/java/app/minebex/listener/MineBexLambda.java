/*
 * Maps an integer kind to one of four no-argument actions on a MineBexActivity, so one class can
 * serve as several callbacks. Kind 0 builds a PickedImageRouter, kind 1 opens the premium plan
 * screen, kind 2 applies the first template that needs no pro access, and any other kind refreshes
 * the activity.
 */
package app.minebex.listener;

import app.edit.upload.PickedImageRouter;
import app.watermark2.AppUtils;

import kotlin.jvm.functions.Function0;

import java.util.Iterator;

import kotlin.Unit;

import app.premium.PremiumPlanIntents;

import ixvelio.app.remove.screen.minebex.MineBexActivity;
import ixvelio.app.remove.melvovan.data.template.Template;

import minebex.TemplateLoaded;

public final class MineBexLambda implements Function0 {
   /**
    * Selects the action. Every value above 2 falls to the refresh branch.
    */
   public final int kind;
   public final MineBexActivity activity;

   public MineBexLambda(MineBexActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
      case 0: {
         MineBexActivity source = this.activity;
         // The router gets the activity and its view model. This case returns the router, not
         // Unit.
         return new PickedImageRouter(source, source.getViewModel(), false, null, false);
      }
      case 1: {
         // This is the only case that starts another screen. Its intent is built with the
         // "select_template" tag.
         this.activity.startActivity(PremiumPlanIntents.createIntent(this.activity, "select_template"));
         return Unit.INSTANCE;
      }
      case 2: {
         MineBexViewModel viewModel = this.activity.getViewModel();
         // Reads the status flow's current value once. Later changes are not watched here.
         Object state = viewModel.statusState.getValue();
         Object catalog = null;
         Object selected = null;
         // Only a TemplateLoaded status is acted on. Any other state returns without applying
         // anything.
         if(state instanceof TemplateLoaded) {
            catalog = state;
         }

         if(catalog != null) {
            Iterator iterator = ((TemplateLoaded)catalog).getTemplates().iterator();

            Object candidate;
            while(true) {
               if(iterator.hasNext()) {
                  candidate = iterator.next();
                  // Templates for which AppUtils.isTrue(getRequiredPro()) is true are skipped.
                  // The first one that fails that check is chosen. If every template passes,
                  // candidate becomes null and nothing is applied.
                  if(AppUtils.INSTANCE.isTrue(((Template)candidate).getRequiredPro())) {
                     continue;
                  }
               } else {
                  candidate = null;
               }

               selected = candidate;
               break;
            }

            Template template = (Template)selected;
            if(template != null) {
               // The choice is applied through the view model, not through the activity itself.
               viewModel.applyTemplate(template);
            }
         }

         return Unit.INSTANCE;
      }
      default: {
         this.activity.refresh();
         return Unit.INSTANCE;
      }
      }
   }
}
