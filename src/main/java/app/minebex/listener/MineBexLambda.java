package app.minebex.listener;

import app.edit.upload.PickedImageRouter;
import app.watermark2.AppUtils;

import functions.Function0;

import java.util.Iterator;

import lang.Unit;

import premium.IntentHelper;

import ixvelio.app.remove.screen.minebex.MineBexActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.melvovan.data.template.Template;

/**
 * kind selects the action: 0 builds a PickedImageRouter, 1 opens the premium screen with
 * "select_template", 2 applies a template, and any other value refreshes the activity.
 */
public final class MineBexLambda implements Function0 {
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
         int requestCode = MineBexActivity.requestCode;
         MineBexActivity source = this.activity;
         return new PickedImageRouter(source, source.getViewModel(), false, null, false);
      }
      case 1: {
         int requestCode = MineBexActivity.requestCode;
         int defaultValue = PremiumPlanActivity.defaultValue;
         this.activity.startActivity(IntentHelper.createIntent(this.activity, "select_template", null, 12));
         return Unit.INSTANCE;
      }
      case 2: {
         int requestCode = MineBexActivity.requestCode;
         MineBexViewModel viewModel = this.activity.getViewModel();
         Object state = viewModel.statusState.getValue();
         Object catalog = null;
         Object selected = null;
         // Only a PlanCatalog status is acted on. Any other state returns without applying
         // anything.
         if(state instanceof PlanCatalog) {
            catalog = state;
         }

         if(catalog != null) {
            Iterator iterator = ((PlanCatalog)catalog).items.iterator();

            Object candidate;
            while(true) {
               if(iterator.hasNext()) {
                  candidate = iterator.next();
                  // Templates for which AppUtils.validate(getRequiredPro()) is true are skipped.
                  // The first one that fails that check is chosen. If every template passes,
                  // candidate becomes null and nothing is applied.
                  if(AppUtils.validate(((Template)candidate).getRequiredPro())) {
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
               viewModel.applyTemplate(template);
            }
         }

         return Unit.INSTANCE;
      }
      default: {
         int requestCode = MineBexActivity.requestCode;
         this.activity.refresh();
         return Unit.INSTANCE;
      }
      }
   }
}
