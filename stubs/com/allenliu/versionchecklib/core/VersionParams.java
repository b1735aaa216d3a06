/*
 * Stand-in for CheckVersionLib's core.VersionParams (1.x core API): what the version check needs,
 * built with VersionParams.Builder; see AllenChecker and AVersionService.
 */
package com.allenliu.versionchecklib.core;

import java.io.Serializable;

public class VersionParams implements Serializable {

    private String requestUrl;
    private Class<?> customDownloadActivityClass = VersionDialogActivity.class;
    private Class<? extends AVersionService> service;

    String getRequestUrl() {
        return requestUrl;
    }

    Class<?> getCustomDownloadActivityClass() {
        return customDownloadActivityClass;
    }

    Class<? extends AVersionService> getService() {
        return service;
    }

    public static class Builder {
        private final VersionParams params = new VersionParams();

        public Builder setRequestUrl(String requestUrl) {
            params.requestUrl = requestUrl;
            return this;
        }

        public Builder setCustomDownloadActivityClass(Class<?> activityClass) {
            params.customDownloadActivityClass = activityClass;
            return this;
        }

        public Builder setService(Class<? extends AVersionService> service) {
            params.service = service;
            return this;
        }

        /** Ignored; there is no download to redo. */
        public Builder setForceRedownload(boolean forceRedownload) {
            return this;
        }

        /** Ignored; no download notification is shown. */
        public Builder setShowNotification(boolean showNotification) {
            return this;
        }

        public VersionParams build() {
            return params;
        }
    }
}
