/*
 * Converts a TopicsRequest into the platform GetTopicsRequest. Kind 1 builds it through
 * AdsRequests.newTopicsRequestBuilder from the request's SDK name and observation flag; any other
 * kind uses the conversion in TopicsClient.
 */
package app.topics;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.TopicsManager;

import ads.AdsRequests;

import e7.h_2;

public final class PlatformTopicsRequestMapper extends TopicsClient {
    public final int kind;

    public PlatformTopicsRequestMapper(TopicsManager mapper, int kind) {
        super(mapper);
        this.kind = kind;
    }

    @Override
    public GetTopicsRequest toPlatformRequest(TopicsRequest request) {
        switch (kind) {
            case 1:
                h_2.f(request, "request");
                GetTopicsRequest response = AdsRequests.newTopicsRequestBuilder().
                        setAdsSdkName(request.adsSdkName).
                        setShouldRecordObservation(request.shouldRecordObservation).build();
                h_2.e(response, "Builder()\n            .s\u2026ion)\n            .build()");
                return response;
            default:
                return super.toPlatformRequest(request);
        }
    }
}
