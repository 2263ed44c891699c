package util;

import android.content.Context;

import app.sprites.SupportContact;
import app.util.ErrorReportBuilder;
import app.util.ShareUtil;
import app.util.ValueHolder;

public abstract class MessageSender {
    /** E-mails the error report for the holder's code to the support address. */
    public static void send(Context context, ValueHolder holder) {
        ShareUtil.sendEmail(context, new String[]{SupportContact.supportEmail}, ShareUtil.getAppInfo(context),
                ErrorReportBuilder.buildErrorReportJson(context, holder.getValue()));
    }
}
