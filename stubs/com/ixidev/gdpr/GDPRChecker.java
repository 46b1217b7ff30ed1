// Stand-in for the GDPR consent checker (stubs/, see README): no consent form is shown here, so
// no consent was given and it answers NON_PERSONALIZED, unless a test's own call sets another
// answer.
package com.ixidev.gdpr;

public final class GDPRChecker {

    public enum Request {
        PERSONALIZED, NON_PERSONALIZED
    }

    private static Request request = Request.NON_PERSONALIZED;

    private GDPRChecker() {
    }

    public static Request getRequest() {
        return request;
    }

    public static void setRequest(Request request) {
        GDPRChecker.request = request;
    }
}
