/*
 * Turns a TopicsRequest into the D5.b_2 value returned by handle, passing this handler, which
 * holds the repository, and the request to a new a_2 that the w_2 and a.a_2.d calls wrap.
 */
package requests;

import topics.TopicsRepository;

import e7.Intrinsics;

import p7.E_2;
import p7.w_2;

import u7.o_2;

import w7.d_2;

import app.topics.TopicsRequest;

public final class RequestHandler {
    public final TopicsRepository repository;

    public RequestHandler(TopicsRepository repository) {
        this.repository = repository;
    }

    public D5.b_2 handle(final TopicsRequest request) {
        Intrinsics.f(request, "request");
        d_2 context = E_2.a;
        return a.a_2.d(w_2.b(w_2.a(o_2.a), new a_2(RequestHandler.this, request, null)));
    }
}
