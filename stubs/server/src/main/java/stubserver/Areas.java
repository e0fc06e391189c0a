package stubserver;

import java.util.List;

/**
 * The areas the backend stand-in serves, one line each.
 *
 * <p>To add an area:
 * <ol>
 * <li>write {@code stubserver/XxxApi.java} implementing {@link Area}: its state as fields,
 * {@code load(seed)} refilling them from the seed, {@code routes(r)} declaring each endpoint as
 * {@code r.get/post/put/delete("/ntocc-…-api/path/{var}", this::handler)} (a valid token is
 * required; add {@code .open()} for an endpoint the app calls without one);</li>
 * <li>put its plain data (users, vehicles, tasks…) in
 * {@code src/main/resources/seed/xxx.json};</li>
 * <li>add one line below.</li>
 * </ol>
 * A handler takes a {@link Call} (parameters from the query, form or multipart body, path
 * variables, the JSON body, uploaded files, the logged-in user's code) and returns a
 * {@link Reply} ({@code Reply.ok(data)}, {@code Reply.fail(msg)}…) computed from the state and
 * the request. Another area's state is reached with {@code call.area(XxxApi.class)}; the shared
 * sessions, SMS/captcha codes and kept files with {@code call.sessions()}, {@code call.codes()},
 * {@code call.files()}.
 */
final class Areas {

    private Areas() {
    }

    static List<Area> all() {
        return List.of(
                new AccountApi(),
                new SmsApi(),
                new AgreementApi(),
                new TaskApi(),
                new UploadApi(),
                new AppInfoApi(),
                new AuthApi(),
                new WalletApi(),
                new ReverseTaskApi(),
                new SafeEducationApi(),
                new OilApi(),
                new GoodsApi(),
                new FleetApi(),
                new LogApi(),
                new MineApi(),
                new MainApi(),
                new WebApi());
    }
}
