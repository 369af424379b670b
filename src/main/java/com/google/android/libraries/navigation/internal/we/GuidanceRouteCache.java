/*
 * Turns the route data held in a route state into one add.x guidance message per route and caches
 * those messages together with the state they came from. g is the entry point. It does nothing
 * when the primary entry's timestamp and the state both equal the cached ones. Otherwise it calls
 * buildGuidanceRoute for the primary route and for each alternate, and only after all of them
 * succeed does it replace the cached routes, state, id and timestamp. buildGuidanceRoute makes a
 * route-level message first. It then builds one step message per route step, mapping maneuver,
 * lane, text-row, notice, carried-offset and metadata values. a answers a request from the cached
 * state, b to e expose the cached values, and f clears them.
 */
package com.google.android.libraries.navigation.internal.we;

import android.content.Context;

import com.google.android.libraries.navigation.internal.add.bh;
import com.google.android.libraries.navigation.internal.add.bj;
import com.google.android.libraries.navigation.internal.add.bk;
import com.google.android.libraries.navigation.internal.add.bl;
import com.google.android.libraries.navigation.internal.add.bm;
import com.google.android.libraries.navigation.internal.add.bn;
import com.google.android.libraries.navigation.internal.add.bo;
import com.google.android.libraries.navigation.internal.add.bp;
import com.google.android.libraries.navigation.internal.add.bs;
import com.google.android.libraries.navigation.internal.add.bt;
import com.google.android.libraries.navigation.internal.add.bu;
import com.google.android.libraries.navigation.internal.adr.en;
import com.google.android.libraries.navigation.internal.adr.gn;
import com.google.android.libraries.navigation.internal.adr.hs;
import com.google.android.libraries.navigation.internal.adr.hu;
import com.google.android.libraries.navigation.internal.adr.if_;
import com.google.android.libraries.navigation.internal.adr.ii;
import com.google.android.libraries.navigation.internal.ael.bi;
import com.google.android.libraries.navigation.internal.ael.bz;
import com.google.android.libraries.navigation.internal.afl.la;
import com.google.android.libraries.navigation.internal.afl.lh;
import com.google.android.libraries.navigation.internal.afl.ll;
import com.google.android.libraries.navigation.internal.bp.bq;
import com.google.android.libraries.navigation.internal.bp.cf;
import com.google.android.libraries.navigation.internal.rz.ad;
import com.google.android.libraries.navigation.internal.yx.bv;
import com.google.android.libraries.navigation.internal.yx.bw;
import com.google.android.libraries.navigation.internal.yz.eq;
import com.google.android.libraries.navigation.internal.yz.ev;
import com.google.android.libraries.navigation.internal.yz.ez;
import com.google.android.libraries.navigation.internal.yz.fd;
import com.google.android.libraries.navigation.internal.yz.lv;
import com.google.android.libraries.navigation.internal.yz.ma;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;

/**
 * Holds one cached set of translated routes at a time. routeState, guidanceRoutes, routeId and
 * routeTimestampMillis are replaced together only at the end of a successful g, and f resets them
 * together. routePreferences is replaced in g before any route is built, and f does not reset it.
 */
public final class GuidanceRouteCache implements i {
  /**
   * Its field a supplies the session whose a.a(ak.m) produces the timer that buildGuidanceRoute
   * opens around each route it translates.
   */
  private final com.google.android.libraries.navigation.internal.wf.l navigationContext;
  private final com.google.android.libraries.navigation.internal.wp.a_2 routeIdGenerator;
  private final Context context;
  /**
   * Failure counters are incremented through this: key ak.f when translating one route throws, and
   * key ak.o when g cannot build the collected route map.
   */
  private final com.google.android.libraries.navigation.internal.kl.b statsRecorder;
  /**
   * Preferences passed to the last g call that got past the no-change check; d() returns them.
   * Starts as ade.n.a and is not reset by f.
   */
  private com.google.android.libraries.navigation.internal.ade.n routePreferences;
  /**
   * State whose routes were last translated. a() and c() cast it to wl.b, and g compares each new
   * state against it with equals.
   */
  private com.google.android.libraries.navigation.internal.wl.d routeState;
  /**
   * Translated routes keyed by each route's routeData.Z value, as built in g; starts as ma.b and
   * is returned unchanged by b().
   */
  private fd guidanceRoutes;
  /**
   * Epoch-millisecond value of the primary entry's i at the last successful g; 0 at start and
   * after f. Used with routeState to detect a repeated call.
   */
  private long routeTimestampMillis;
  /**
   * Derived from the current request by wp.a_2.a; null until the first successful g and again
   * after f.
   */
  private String routeId;

  /**
   * Starts from the same values that f restores, plus ade.n.a as preferences; routeTimestampMillis
   * and routeId keep the Java defaults 0 and null.
   */
  public GuidanceRouteCache(com.google.android.libraries.navigation.internal.wf.l navigationContext,
      com.google.android.libraries.navigation.internal.wp.a_2 routeIdGenerator, Context context,
      com.google.android.libraries.navigation.internal.kl.b statsRecorder) {
    this.navigationContext = navigationContext;
    this.routeIdGenerator = routeIdGenerator;
    this.context = context;
    this.routeState = com.google.android.libraries.navigation.internal.wl.d.c;
    this.guidanceRoutes = ma.b;
    this.statsRecorder = statsRecorder;
    this.routePreferences = com.google.android.libraries.navigation.internal.ade.n.a;
  }

  /**
   * Translates one route into an add.x. The route-level ade.l is built from the options, a step-id
   * request and fields of routeData, and is stored first; then one bh is appended per entry of
   * routeData.l_2, in array order. isPrimaryRoute is only passed on to wg.a_2.a. Any exception
   * thrown inside, including one from a single step, is counted and rethrown as wq.b, so callers
   * see only that type.
   */
  private final com.google.android.libraries.navigation.internal.add.x buildGuidanceRoute(
      com.google.android.libraries.navigation.internal.bp.bg routeData, boolean isPrimaryRoute,
      com.google.android.libraries.navigation.internal.ade.n preferences) {
    com.google.android.libraries.navigation.internal.ade.q optionsBuilder = (com.google.android.libraries.navigation.internal.ade.q) com.google.android.libraries.navigation.internal.ade.r.a.q();
    // A result of 0 from a_2.b is replaced with a_2.d, so the options never carry the zero mode;
    // travel mode is the only field set on this options message.
    int travelMode = com.google.android.libraries.navigation.internal.ade.a_2.b(preferences.b);
    if (travelMode == 0) {
      travelMode = com.google.android.libraries.navigation.internal.ade.a_2.d;
    }
    // Every write to a builder's b_3 message in this file follows this pattern: when H() returns
    // false, v() is called first. Keep the same guard in front of any new field write.
    if (!optionsBuilder.b_3.H()) {
      optionsBuilder.v();
    }
    ((com.google.android.libraries.navigation.internal.ade.r) optionsBuilder.b_3).b = com.google.android.libraries.navigation.internal.ade.a_2.a(travelMode);
    com.google.android.libraries.navigation.internal.ade.r routeOptions = (com.google.android.libraries.navigation.internal.ade.r) optionsBuilder.t();
    try {
      com.google.android.libraries.navigation.internal.wf.l navigationContext = this.navigationContext;
      Context context = this.context;
      // The timer comes from the session's a.a(ak.m). Together with the trace section it is owned
      // by the try-with-resources scope below, so it is closed whether the step loop finishes or
      // throws.
      com.google.android.libraries.navigation.internal.vm.g navigationSession = navigationContext.a;
      com.google.android.libraries.navigation.internal.km.ad traceKey = com.google.android.libraries.navigation.internal.km.ak.m;
      com.google.android.libraries.navigation.internal.nw.d traceSection = com.google.android.libraries.navigation.internal.nw.e.b("GuidanceRouteTranslator.translateToGuidanceRoute");
      com.google.android.libraries.navigation.internal.kk.m timer = ((com.google.android.libraries.navigation.internal.kk.n) navigationSession.a.a(traceKey)).a();
      try (com.google.android.libraries.navigation.internal.vm.f traceScope = new com.google.android.libraries.navigation.internal.vm.f(traceSection, timer)) {
        com.google.android.libraries.navigation.internal.wh.a_2 requestBuilder = (com.google.android.libraries.navigation.internal.wh.a_2) com.google.android.libraries.navigation.internal.wh.b.a.q();
        // A null at any link of the chain d_3.c, then c, then c falls back to the default
        // instances ll.a and lh.a, so missing detail does not throw here; the ids read are then
        // those of the defaults.
        ll routeDetail = routeData.d_3.c;
        lh legDetail = (routeDetail == null ? ll.a : routeDetail).c;
        bz stepIds = (legDetail == null ? lh.a : legDetail).c;
        if (!requestBuilder.b_3.H()) {
          requestBuilder.v();
        }
        com.google.android.libraries.navigation.internal.wh.b request = (com.google.android.libraries.navigation.internal.wh.b) requestBuilder.b_3;
        bz requestList = request.b;
        // request.b is replaced by the result of bi.A whenever its c() returns false, before
        // anything is added to it. The same step comes before every add to a list field in this
        // method, and new list writes need it too.
        if (!requestList.c()) {
          request.b = bi.A(requestList);
        }
        com.google.android.libraries.navigation.internal.ael.b.m(stepIds, request.b);
        com.google.android.libraries.navigation.internal.wh.b builtRequest = (com.google.android.libraries.navigation.internal.wh.b) requestBuilder.t();
        ii legSummary = routeData.u;
        long routeTimestamp = routeData.Y;
        cf routeLocation = routeData.g_2;
        // The same chain is walked again with the same null fallbacks. stepIndex, taken from
        // routeData.g_2.a.l, must lie inside currentLegDetail.i; an index outside it throws, and
        // the outer catch wraps that error.
        ll routeDetail2 = routeData.d_3.c;
        lh legDetail2 = (routeDetail2 == null ? ll.a : routeDetail2).c;
        lh currentLegDetail = legDetail2 == null ? lh.a : legDetail2;
        int stepIndex = routeData.g_2.a.l;
        la stepDetail = (la) currentLegDetail.i.get(stepIndex);
        com.google.android.libraries.navigation.internal.oe.ad mapData = routeData.m;
        // A null legSummary is replaced by the default ii.a_4 before the route-level call, while
        // mapData and routeToken are passed as read.
        if (legSummary == null) {
          legSummary = ii.a_4;
        }
        String routeToken = routeData.Z;
        // Every value gathered above feeds this one call. Its result is stored as guidance.c with
        // presence bit 1 before any step is added.
        com.google.android.libraries.navigation.internal.ade.l routeBounds = com.google.android.libraries.navigation.internal.wg.a_2.a(routeOptions,
            builtRequest, legSummary, routeTimestamp, routeLocation, stepDetail, mapData, routeToken, isPrimaryRoute);
        com.google.android.libraries.navigation.internal.add.w guidanceBuilder = (com.google.android.libraries.navigation.internal.add.w) com.google.android.libraries.navigation.internal.add.x.a.q();
        if (!guidanceBuilder.b_3.H()) {
          guidanceBuilder.v();
        }
        com.google.android.libraries.navigation.internal.add.x guidance = (com.google.android.libraries.navigation.internal.add.x) guidanceBuilder.b_3;
        // getClass() on a null reference throws NullPointerException, so a null value fails here
        // before it is stored; the same idiom guards each message set below.
        routeBounds.getClass();
        guidance.c = routeBounds;
        guidance.b |= 1;
        // Steps are translated in array order, and each bh is appended to guidance.d in that
        // order, so step positions match routeData.l_2 one to one.
        bq[] steps = routeData.l_2;
        int stepCount = steps.length;
        int stepPosition = 0;
        // Offset carried from the previous step's leg detail into the next step.
        int nextStepOffset = 0;
        while (stepPosition < stepCount) {
          bq step = steps[stepPosition];
          // A new ry.d is made for each step from the stored Context; further down it is wrapped
          // with the step in sb.b and handed to stepBuilder.d.
          com.google.android.libraries.navigation.internal.ry.d guidanceRenderer = new com.google.android.libraries.navigation.internal.ry.d(context);
          com.google.android.libraries.navigation.internal.rz.k stepBuilder = new com.google.android.libraries.navigation.internal.rz.k();
          // The bits OR'ed into n in this block (3, then 0x1c, together 0x1f) count toward the
          // exact value 63 that is checked before the step is built. If n is not 63 at that point,
          // IllegalStateException is thrown, and the outer catch wraps it.
          stepBuilder.a = -1;
          byte setFlags = stepBuilder.n;
          stepBuilder.b = false;
          stepBuilder.n = (byte) (setFlags | 3);
          // The lane value starts empty and is replaced further down only when at least one lane
          // group is found for this step.
          stepBuilder.b(Optional.empty());
          stepBuilder.d = false;
          byte setFlags2 = stepBuilder.n;
          stepBuilder.e = false;
          stepBuilder.f = false;
          stepBuilder.n = (byte) (setFlags2 | 0x1c);
          stepBuilder.a(false);
          int listFlag = ev.d;
          ev emptyList = lv.a;
          // d and i both start as bv over lv.a. d is set again a few lines down with the step's
          // own sb.b content, while i keeps this starting value.
          stepBuilder.d(new bv(emptyList));
          ev emptyList2 = lv.a;
          stepBuilder.i = new bv(emptyList2);
          // A default maneuver value is set here; it is replaced below once the step's maneuver
          // has been mapped to an ad.
          stepBuilder.c(com.google.android.libraries.navigation.internal.rz.ae.b().a());
          // The text builder is filled with three empty strings and the numbers 0 and 1, then
          // checked for null strings; with these literal values the check always passes.
          com.google.android.libraries.navigation.internal.rz.a_2 textBuilder = new com.google.android.libraries.navigation.internal.rz.a_2();
          textBuilder.a = "";
          textBuilder.b = "";
          textBuilder.c = "";
          textBuilder.d = 0;
          textBuilder.e = 1;
          if (textBuilder.a == null || textBuilder.b == null || textBuilder.c == null) {
            throw new IllegalStateException();
          }
          stepBuilder.k = new com.google.android.libraries.navigation.internal.rz.b(textBuilder.a, textBuilder.b, textBuilder.c, 0);
          stepBuilder.l = "";
          stepBuilder.m = "";
          stepBuilder.d(bw.a(new com.google.android.libraries.navigation.internal.sb.b(guidanceRenderer, step)));
          // The second a(...) call overrides the earlier a(false): the flag is true only when
          // step.M is non-null.
          stepBuilder.a(step.M != null);
          // A null roundabout direction falls back to en.NONE, so ordinal() on it never meets
          // null. turnSeverity and turnSide get no such fallback. A null value for either throws
          // in any branch that reads it, and the outer catch wraps the error.
          en roundaboutSide = step.E;
          com.google.android.libraries.navigation.internal.aap.l maneuverType = step.d;
          if (roundaboutSide == null) {
            roundaboutSide = en.NONE;
          }
          hu turnSeverity = step.f;
          hs turnSide = step.e;
          ad guidanceManeuver;
          // Maps the maneuver type ordinal, and for some types the severity and side ordinals, to
          // an ad value. Side ordinal 0 gives the LEFT variant, 1 gives the RIGHT variant, and
          // anything else gives UNKNOWN unless noted. Severity ordinal 6 gives STRAIGHT, and
          // unlisted severities give UNKNOWN. Type ordinals with no case (0, 4, 6, 14, 18 to 28,
          // 30 and above) give UNKNOWN. Example: type 5, severity 2, side 1 gives
          // TURN_NORMAL_RIGHT.
          switch (maneuverType.ordinal()) {
            case 1:
              guidanceManeuver = ad.DEPART;
              break;
            case 2:
              guidanceManeuver = ad.NAME_CHANGE;
              break;
            case 3:
              guidanceManeuver = ad.STRAIGHT;
              break;
            case 5:
              switch (turnSeverity.ordinal()) {
                case 1: {
                  int side = turnSide.ordinal();
                  guidanceManeuver = side != 0 ? side != 1 ? ad.UNKNOWN : ad.TURN_SLIGHT_RIGHT : ad.TURN_SLIGHT_LEFT;
                  break;
                }
                case 2: {
                  int side = turnSide.ordinal();
                  guidanceManeuver = side != 0 ? side != 1 ? ad.UNKNOWN : ad.TURN_NORMAL_RIGHT : ad.TURN_NORMAL_LEFT;
                  break;
                }
                case 3: {
                  int side = turnSide.ordinal();
                  guidanceManeuver = side != 0 ? side != 1 ? ad.UNKNOWN : ad.TURN_SHARP_RIGHT : ad.TURN_SHARP_LEFT;
                  break;
                }
                // Only this keep case has a third side outcome: side ordinal 2 gives STRAIGHT, so
                // type 5, severity 4, side 2 gives STRAIGHT rather than UNKNOWN.
                case 4: {
                  int side = turnSide.ordinal();
                  guidanceManeuver = side != 0
                      ? side != 1 ? side != 2 ? ad.UNKNOWN : ad.STRAIGHT : ad.KEEP_RIGHT
                      : ad.KEEP_LEFT;
                  break;
                }
                case 5: {
                  int side = turnSide.ordinal();
                  guidanceManeuver = side != 0 ? side != 1 ? ad.UNKNOWN : ad.U_TURN_RIGHT : ad.U_TURN_LEFT;
                  break;
                }
                case 6:
                  guidanceManeuver = ad.STRAIGHT;
                  break;
                default:
                  guidanceManeuver = ad.UNKNOWN;
                  break;
              }
              break;
            // Type 7 ignores severity and uses only the side, so any severity with side 0 gives
            // U_TURN_LEFT.
            case 7: {
              int side = turnSide.ordinal();
              guidanceManeuver = side != 0 ? side != 1 ? ad.UNKNOWN : ad.U_TURN_RIGHT : ad.U_TURN_LEFT;
              break;
            }
            // Same severity table as type 5 but with ON_RAMP values; here severity 4 has no
            // STRAIGHT outcome for side 2, which gives UNKNOWN.
            case 8:
              switch (turnSeverity.ordinal()) {
                case 1: {
                  int side = turnSide.ordinal();
                  guidanceManeuver = side != 0 ? side != 1 ? ad.UNKNOWN : ad.ON_RAMP_SLIGHT_RIGHT : ad.ON_RAMP_SLIGHT_LEFT;
                  break;
                }
                case 2: {
                  int side = turnSide.ordinal();
                  guidanceManeuver = side != 0 ? side != 1 ? ad.UNKNOWN : ad.ON_RAMP_NORMAL_RIGHT : ad.ON_RAMP_NORMAL_LEFT;
                  break;
                }
                case 3: {
                  int side = turnSide.ordinal();
                  guidanceManeuver = side != 0 ? side != 1 ? ad.UNKNOWN : ad.ON_RAMP_SHARP_RIGHT : ad.ON_RAMP_SHARP_LEFT;
                  break;
                }
                case 4: {
                  int side = turnSide.ordinal();
                  guidanceManeuver = side != 0 ? side != 1 ? ad.UNKNOWN : ad.ON_RAMP_KEEP_RIGHT : ad.ON_RAMP_KEEP_LEFT;
                  break;
                }
                case 5: {
                  int side = turnSide.ordinal();
                  guidanceManeuver = side != 0 ? side != 1 ? ad.UNKNOWN : ad.ON_RAMP_U_TURN_RIGHT : ad.ON_RAMP_U_TURN_LEFT;
                  break;
                }
                case 6:
                  guidanceManeuver = ad.STRAIGHT;
                  break;
                default:
                  guidanceManeuver = ad.UNKNOWN;
                  break;
              }
              break;
            // Same severity table again with OFF_RAMP values; for example type 9, severity 1, side
            // 0 gives OFF_RAMP_SLIGHT_LEFT.
            case 9:
              switch (turnSeverity.ordinal()) {
                case 1: {
                  int side = turnSide.ordinal();
                  guidanceManeuver = side != 0 ? side != 1 ? ad.UNKNOWN : ad.OFF_RAMP_SLIGHT_RIGHT : ad.OFF_RAMP_SLIGHT_LEFT;
                  break;
                }
                case 2: {
                  int side = turnSide.ordinal();
                  guidanceManeuver = side != 0 ? side != 1 ? ad.UNKNOWN : ad.OFF_RAMP_NORMAL_RIGHT : ad.OFF_RAMP_NORMAL_LEFT;
                  break;
                }
                case 3: {
                  int side = turnSide.ordinal();
                  guidanceManeuver = side != 0 ? side != 1 ? ad.UNKNOWN : ad.OFF_RAMP_SHARP_RIGHT : ad.OFF_RAMP_SHARP_LEFT;
                  break;
                }
                case 4: {
                  int side = turnSide.ordinal();
                  guidanceManeuver = side != 0 ? side != 1 ? ad.UNKNOWN : ad.OFF_RAMP_KEEP_RIGHT : ad.OFF_RAMP_KEEP_LEFT;
                  break;
                }
                case 5: {
                  int side = turnSide.ordinal();
                  guidanceManeuver = side != 0 ? side != 1 ? ad.UNKNOWN : ad.OFF_RAMP_U_TURN_RIGHT : ad.OFF_RAMP_U_TURN_LEFT;
                  break;
                }
                case 6:
                  guidanceManeuver = ad.STRAIGHT;
                  break;
                default:
                  guidanceManeuver = ad.UNKNOWN;
                  break;
              }
              break;
            // Type 10 ignores severity: side ordinal 0 gives FORK_LEFT, 1 gives FORK_RIGHT,
            // anything else UNKNOWN.
            case 10: {
              int side = turnSide.ordinal();
              guidanceManeuver = side != 0 ? side != 1 ? ad.UNKNOWN : ad.FORK_RIGHT : ad.FORK_LEFT;
              break;
            }
            // Unlike the other side switches, a side ordinal other than 0 or 1 gives plain MERGE
            // instead of UNKNOWN.
            case 11: {
              int side = turnSide.ordinal();
              guidanceManeuver = side != 0 ? side != 1 ? ad.MERGE : ad.MERGE_RIGHT : ad.MERGE_LEFT;
              break;
            }
            // Ferry types 12 and 13 ignore severity and side entirely.
            case 12:
              guidanceManeuver = ad.FERRY_BOAT;
              break;
            case 13:
              guidanceManeuver = ad.FERRY_TRAIN;
              break;
            // Roundabout entry uses the direction ordinal instead of the side: 1 gives the CW
            // value, 2 gives the CCW value, and any other ordinal gives UNKNOWN.
            case 15: {
              int direction = roundaboutSide.ordinal();
              guidanceManeuver = direction != 1
                  ? direction != 2 ? ad.UNKNOWN : ad.ROUNDABOUT_ENTER_CCW
                  : ad.ROUNDABOUT_ENTER_CW;
              break;
            }
            // Exit follows the same direction rule as entry: ordinal 1 gives ROUNDABOUT_EXIT_CW
            // and 2 gives ROUNDABOUT_EXIT_CCW.
            case 16: {
              int direction = roundaboutSide.ordinal();
              guidanceManeuver = direction != 1
                  ? direction != 2 ? ad.UNKNOWN : ad.ROUNDABOUT_EXIT_CCW
                  : ad.ROUNDABOUT_EXIT_CW;
              break;
            }
            // Combines direction and severity. Severities 4 and 6 both give the STRAIGHT variant,
            // and 5 gives the U_TURN variant whatever the side; 1 to 3 also read the side.
            // Example: direction 2, severity 3, side 0 gives
            // ROUNDABOUT_ENTER_AND_EXIT_CCW_SHARP_LEFT, while a direction other than 1 or 2 gives
            // UNKNOWN.
            case 17: {
              int direction = roundaboutSide.ordinal();
              if (direction == 1) {
                switch (turnSeverity.ordinal()) {
                  case 1: {
                    int side = turnSide.ordinal();
                    guidanceManeuver = side != 0
                        ? side != 1 ? ad.UNKNOWN : ad.ROUNDABOUT_ENTER_AND_EXIT_CW_SLIGHT_RIGHT
                        : ad.ROUNDABOUT_ENTER_AND_EXIT_CW_SLIGHT_LEFT;
                    break;
                  }
                  case 2: {
                    int side = turnSide.ordinal();
                    guidanceManeuver = side != 0
                        ? side != 1 ? ad.UNKNOWN : ad.ROUNDABOUT_ENTER_AND_EXIT_CW_NORMAL_RIGHT
                        : ad.ROUNDABOUT_ENTER_AND_EXIT_CW_NORMAL_LEFT;
                    break;
                  }
                  case 3: {
                    int side = turnSide.ordinal();
                    guidanceManeuver = side != 0
                        ? side != 1 ? ad.UNKNOWN : ad.ROUNDABOUT_ENTER_AND_EXIT_CW_SHARP_RIGHT
                        : ad.ROUNDABOUT_ENTER_AND_EXIT_CW_SHARP_LEFT;
                    break;
                  }
                  case 4:
                  case 6:
                    guidanceManeuver = ad.ROUNDABOUT_ENTER_AND_EXIT_CW_STRAIGHT;
                    break;
                  case 5:
                    guidanceManeuver = ad.ROUNDABOUT_ENTER_AND_EXIT_CW_U_TURN;
                    break;
                  default:
                    guidanceManeuver = ad.UNKNOWN;
                    break;
                }
              } else if (direction == 2) {
                switch (turnSeverity.ordinal()) {
                  case 1: {
                    int side = turnSide.ordinal();
                    guidanceManeuver = side != 0
                        ? side != 1 ? ad.UNKNOWN : ad.ROUNDABOUT_ENTER_AND_EXIT_CCW_SLIGHT_RIGHT
                        : ad.ROUNDABOUT_ENTER_AND_EXIT_CCW_SLIGHT_LEFT;
                    break;
                  }
                  case 2: {
                    int side = turnSide.ordinal();
                    guidanceManeuver = side != 0
                        ? side != 1 ? ad.UNKNOWN : ad.ROUNDABOUT_ENTER_AND_EXIT_CCW_NORMAL_RIGHT
                        : ad.ROUNDABOUT_ENTER_AND_EXIT_CCW_NORMAL_LEFT;
                    break;
                  }
                  case 3: {
                    int side = turnSide.ordinal();
                    guidanceManeuver = side != 0
                        ? side != 1 ? ad.UNKNOWN : ad.ROUNDABOUT_ENTER_AND_EXIT_CCW_SHARP_RIGHT
                        : ad.ROUNDABOUT_ENTER_AND_EXIT_CCW_SHARP_LEFT;
                    break;
                  }
                  case 4:
                  case 6:
                    guidanceManeuver = ad.ROUNDABOUT_ENTER_AND_EXIT_CCW_STRAIGHT;
                    break;
                  case 5:
                    guidanceManeuver = ad.ROUNDABOUT_ENTER_AND_EXIT_CCW_U_TURN;
                    break;
                  default:
                    guidanceManeuver = ad.UNKNOWN;
                    break;
                }
              } else {
                guidanceManeuver = ad.UNKNOWN;
              }
              break;
            }
            // The destination type uses only the side; a side other than 0 or 1 gives plain
            // DESTINATION rather than UNKNOWN.
            case 29: {
              int side = turnSide.ordinal();
              guidanceManeuver = side != 0 ? side != 1 ? ad.DESTINATION : ad.DESTINATION_RIGHT : ad.DESTINATION_LEFT;
              break;
            }
            default:
              guidanceManeuver = ad.UNKNOWN;
              break;
          }
          // The mapped ad value is the only field set on this fresh maneuver builder, and the
          // result replaces the default set earlier on stepBuilder.
          com.google.android.libraries.navigation.internal.rz.ac maneuverInfoBuilder = com.google.android.libraries.navigation.internal.rz.ae.b();
          maneuverInfoBuilder.b(guidanceManeuver);
          stepBuilder.c(maneuverInfoBuilder.a());
          // Each entry of step.B is converted to a two-dimensional array. Only the first row,
          // laneGroups[0], becomes a descriptor appended to laneBuilder, and entries that give an
          // empty array are skipped. Example: three entries giving arrays of length 2, 0 and 1
          // append two descriptors.
          List laneList = step.B;
          com.google.android.libraries.navigation.internal.rz.e laneBuilder = new com.google.android.libraries.navigation.internal.rz.e();
          Iterator laneIterator = laneList.iterator();
          boolean hasLanes = false;
          while (laneIterator.hasNext()) {
            com.google.android.libraries.geo.navcore.ui.header.views.e[][] laneGroups = com.google.android.libraries.geo.navcore.ui.header.views.f.b((com.google.android.libraries.navigation.internal.bp.ar) laneIterator.next());
            if (laneGroups.length > 0) {
              com.google.android.libraries.navigation.internal.rz.v laneDescriptor = com.google.android.libraries.navigation.internal.ry.b.a(laneGroups[0]);
              laneBuilder.a().h(laneDescriptor);
              hasLanes = true;
            }
          }
          Optional laneInfo;
          // hasLanes is true only if at least one descriptor was appended; otherwise the empty
          // Optional set at the start of the step stays in place.
          if (hasLanes) {
            // When descriptors were collected in laneBuilder.a, its g() result becomes
            // laneBuilder.b. With nothing collected and no b yet, lv.a is used instead.
            eq pendingLanes = laneBuilder.a;
            if (pendingLanes != null) {
              laneBuilder.b = pendingLanes.g();
            } else if (laneBuilder.b == null) {
              laneBuilder.b = lv.a;
            }
            ev builtLanes = laneBuilder.b;
            laneInfo = Optional.ofNullable(new com.google.android.libraries.navigation.internal.rz.f(builtLanes));
          } else {
            laneInfo = Optional.empty();
          }
          if (laneInfo.isPresent()) {
            stepBuilder.b(laneInfo);
          }
          // All six flag bits and every listed field must be set before the step can be built. The
          // calls above are meant to satisfy this, so removing any of them makes every step throw.
          if (stepBuilder.n != 63 || stepBuilder.h == null || stepBuilder.i == null || stepBuilder.j == null || stepBuilder.k == null || stepBuilder.l == null || stepBuilder.m == null) {
            throw new IllegalStateException();
          }
          com.google.android.libraries.navigation.internal.rz.l guidanceStep = new com.google.android.libraries.navigation.internal.rz.l(stepBuilder.a, false, stepBuilder.c, false, false, false, stepBuilder.g, stepBuilder.h, stepBuilder.i, stepBuilder.j, stepBuilder.k, stepBuilder.l, stepBuilder.m);
          com.google.android.libraries.navigation.internal.add.bg stepProtoBuilder = (com.google.android.libraries.navigation.internal.add.bg) bh.a.q();
          // Field e, with presence bit 1, is set only when guidanceStep.a holds a value, converted
          // by wf.p; otherwise the step carries no lane message.
          if (guidanceStep.a.isPresent()) {
            com.google.android.libraries.navigation.internal.add.an laneProto = (com.google.android.libraries.navigation.internal.add.an) new com.google.android.libraries.navigation.internal.wf.p()
                .c((com.google.android.libraries.navigation.internal.rz.x) guidanceStep.a.get());
            if (!stepProtoBuilder.b_3.H()) {
              stepProtoBuilder.v();
            }
            bh stepProto = (bh) stepProtoBuilder.b_3;
            laneProto.getClass();
            stepProto.e = laneProto;
            stepProto.b |= 1;
          }
          // The maneuver message from wf.r is set on every step, as field g with presence bit 2.
          com.google.android.libraries.navigation.internal.add.aq maneuverProto = (com.google.android.libraries.navigation.internal.add.aq) new com.google.android.libraries.navigation.internal.wf.r()
              .c(guidanceStep.c);
          if (!stepProtoBuilder.b_3.H()) {
            stepProtoBuilder.v();
          }
          bh stepProto2 = (bh) stepProtoBuilder.b_3;
          maneuverProto.getClass();
          stepProto2.g = maneuverProto;
          stepProto2.b |= 2;
          // The rows of guidanceStep.b become the repeated field f of the step. Each row is a list
          // of cells and each cell a list of parts, and the order is kept at all three levels.
          List textRows = (ev) guidanceStep.b.a();
          int rowCount = textRows.size();
          for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
            com.google.android.libraries.navigation.internal.rz.ak textRow = (com.google.android.libraries.navigation.internal.rz.ak) textRows.get(rowIndex);
            bk rowBuilder = (bk) bl.a.q();
            List cells = textRow.a();
            // Sizes are read from lv's field c, so the row's cell list and each cell's part list
            // must be lv instances. Any other list type throws ClassCastException, which the outer
            // catch wraps.
            int cellCount = ((lv) cells).c;
            for (int cellIndex = 0; cellIndex < cellCount; cellIndex++) {
              com.google.android.libraries.navigation.internal.rz.ai cell = (com.google.android.libraries.navigation.internal.rz.ai) cells.get(cellIndex);
              com.google.android.libraries.navigation.internal.add.bi cellBuilder = (com.google.android.libraries.navigation.internal.add.bi) bj.a.q();
              List parts = cell.a();
              int partCount = ((lv) parts).c;
              for (int partIndex = 0; partIndex < partCount; partIndex++) {
                com.google.android.libraries.navigation.internal.rz.an guidanceSegment = (com.google.android.libraries.navigation.internal.rz.an) parts.get(partIndex);
                // The part kind ordinal picks the message stored in partValue.c, and partValue.b
                // records which one. Kinds 0, 5 and 6 store a bs with text, emphasis and bt.b,
                // bt.c or bt.d, tagged 1. Kind 1 stores an add.bq with e() and d(), tagged 5. Kind
                // 2 stores a bo with text and icon, tagged 6. Other ordinals give bu.a.
                int partKind = guidanceSegment.b().ordinal();
                bu partProto;
                switch (partKind) {
                  case 0: {
                    bm partBuilder = (bm) bu.a.q();
                    com.google.android.libraries.navigation.internal.add.br textBuilder2 = (com.google.android.libraries.navigation.internal.add.br) bs.a.q();
                    String text = guidanceSegment.e();
                    if (!textBuilder2.b_3.H()) {
                      textBuilder2.v();
                    }
                    ((bs) textBuilder2.b_3).b = text;
                    boolean emphasized = guidanceSegment.f();
                    if (!textBuilder2.b_3.H()) {
                      textBuilder2.v();
                    }
                    ((bs) textBuilder2.b_3).c = emphasized;
                    int textKind = bt.b;
                    if (!textBuilder2.b_3.H()) {
                      textBuilder2.v();
                    }
                    ((bs) textBuilder2.b_3).d = bt.a(textKind);
                    if (!partBuilder.b_3.H()) {
                      partBuilder.v();
                    }
                    bu partValue = (bu) partBuilder.b_3;
                    bs textProto = (bs) textBuilder2.t();
                    textProto.getClass();
                    partValue.c = textProto;
                    partValue.b = 1;
                    partProto = (bu) partBuilder.t();
                    break;
                  }
                  case 1: {
                    bm partBuilder = (bm) bu.a.q();
                    bp laneTextBuilder = (bp) com.google.android.libraries.navigation.internal.add.bq.a.q();
                    String text = guidanceSegment.e();
                    if (!laneTextBuilder.b_3.H()) {
                      laneTextBuilder.v();
                    }
                    ((com.google.android.libraries.navigation.internal.add.bq) laneTextBuilder.b_3).b = text;
                    String detail = guidanceSegment.d();
                    if (!laneTextBuilder.b_3.H()) {
                      laneTextBuilder.v();
                    }
                    ((com.google.android.libraries.navigation.internal.add.bq) laneTextBuilder.b_3).c = detail;
                    if (!partBuilder.b_3.H()) {
                      partBuilder.v();
                    }
                    bu partValue = (bu) partBuilder.b_3;
                    com.google.android.libraries.navigation.internal.add.bq laneTextProto = (com.google.android.libraries.navigation.internal.add.bq) laneTextBuilder.t();
                    laneTextProto.getClass();
                    partValue.c = laneTextProto;
                    partValue.b = 5;
                    partProto = (bu) partBuilder.t();
                    break;
                  }
                  case 2: {
                    bm partBuilder = (bm) bu.a.q();
                    bn nameBuilder = (bn) bo.a.q();
                    String text = guidanceSegment.e();
                    if (!nameBuilder.b_3.H()) {
                      nameBuilder.v();
                    }
                    ((bo) nameBuilder.b_3).b = text;
                    // The part's c() value is converted by wf.v, and only the a() value of the
                    // result is kept in bo.c.
                    com.google.android.libraries.navigation.internal.add.az iconProto = (com.google.android.libraries.navigation.internal.add.az) new com.google.android.libraries.navigation.internal.wf.v()
                        .c(guidanceSegment.c());
                    if (!nameBuilder.b_3.H()) {
                      nameBuilder.v();
                    }
                    ((bo) nameBuilder.b_3).c = iconProto.a();
                    if (!partBuilder.b_3.H()) {
                      partBuilder.v();
                    }
                    bu partValue = (bu) partBuilder.b_3;
                    bo nameProto = (bo) nameBuilder.t();
                    nameProto.getClass();
                    partValue.c = nameProto;
                    partValue.b = 6;
                    partProto = (bu) partBuilder.t();
                    break;
                  }
                  case 5: {
                    bm partBuilder = (bm) bu.a.q();
                    com.google.android.libraries.navigation.internal.add.br textBuilder2 = (com.google.android.libraries.navigation.internal.add.br) bs.a.q();
                    String text = guidanceSegment.e();
                    if (!textBuilder2.b_3.H()) {
                      textBuilder2.v();
                    }
                    ((bs) textBuilder2.b_3).b = text;
                    boolean emphasized = guidanceSegment.f();
                    if (!textBuilder2.b_3.H()) {
                      textBuilder2.v();
                    }
                    ((bs) textBuilder2.b_3).c = emphasized;
                    int textKind = bt.c;
                    if (!textBuilder2.b_3.H()) {
                      textBuilder2.v();
                    }
                    ((bs) textBuilder2.b_3).d = bt.a(textKind);
                    if (!partBuilder.b_3.H()) {
                      partBuilder.v();
                    }
                    bu partValue = (bu) partBuilder.b_3;
                    bs textProto = (bs) textBuilder2.t();
                    textProto.getClass();
                    partValue.c = textProto;
                    partValue.b = 1;
                    partProto = (bu) partBuilder.t();
                    break;
                  }
                  case 6: {
                    bm partBuilder = (bm) bu.a.q();
                    com.google.android.libraries.navigation.internal.add.br textBuilder2 = (com.google.android.libraries.navigation.internal.add.br) bs.a.q();
                    String text = guidanceSegment.e();
                    if (!textBuilder2.b_3.H()) {
                      textBuilder2.v();
                    }
                    ((bs) textBuilder2.b_3).b = text;
                    boolean emphasized = guidanceSegment.f();
                    if (!textBuilder2.b_3.H()) {
                      textBuilder2.v();
                    }
                    ((bs) textBuilder2.b_3).c = emphasized;
                    int textKind = bt.d;
                    if (!textBuilder2.b_3.H()) {
                      textBuilder2.v();
                    }
                    ((bs) textBuilder2.b_3).d = bt.a(textKind);
                    if (!partBuilder.b_3.H()) {
                      partBuilder.v();
                    }
                    bu partValue = (bu) partBuilder.b_3;
                    bs textProto = (bs) textBuilder2.t();
                    textProto.getClass();
                    partValue.c = textProto;
                    partValue.b = 1;
                    partProto = (bu) partBuilder.t();
                    break;
                  }
                  // Unhandled part kinds are not dropped: the default bu.a is still appended, so
                  // the cell's part count always equals its source count.
                  default:
                    partProto = bu.a;
                    break;
                }
                // Each part is appended to the cell's b list as soon as it is made, so parts keep
                // their source order.
                if (!cellBuilder.b_3.H()) {
                  cellBuilder.v();
                }
                bj cellProto = (bj) cellBuilder.b_3;
                partProto.getClass();
                bz partList = cellProto.b;
                if (!partList.c()) {
                  cellProto.b = bi.A(partList);
                }
                cellProto.b.add(partProto);
              }
              // The finished cell is built and added to the row inside the cell loop, once per
              // cell, in source order.
              if (!rowBuilder.b_3.H()) {
                rowBuilder.v();
              }
              bl rowProto = (bl) rowBuilder.b_3;
              bj builtCell = (bj) cellBuilder.t();
              builtCell.getClass();
              bz cellList = rowProto.b;
              if (!cellList.c()) {
                rowProto.b = bi.A(cellList);
              }
              rowProto.b.add(builtCell);
            }
            // The finished row is appended to the step's repeated field f after all its cells,
            // once per text row.
            bl builtRow = (bl) rowBuilder.t();
            if (!stepProtoBuilder.b_3.H()) {
              stepProtoBuilder.v();
            }
            bh stepProto3 = (bh) stepProtoBuilder.b_3;
            builtRow.getClass();
            bz rowList = stepProto3.f;
            if (!rowList.c()) {
              stepProto3.f = bi.A(rowList);
            }
            stepProto3.f.add(builtRow);
          }
          if_ stepLegDetail = step.a;
          // Only steps with a non-null step.a get an offset in c and a notice string in d. Other
          // steps leave both unset and neither use nor change nextStepOffset. The value written is
          // the one carried from an earlier step, not this step's own. Example: step 0 has bit 4
          // set with e.c = 120 and gets c = 0; step 1 then gets c = 120.
          if (stepLegDetail != null) {
            if (!stepProtoBuilder.b_3.H()) {
              stepProtoBuilder.v();
            }
            ((bh) stepProtoBuilder.b_3).c = nextStepOffset;
            // Joins the c text of every notice whose b has bit 2 set, in list order with no
            // separator; a flagged notice with null d contributes aj.a's c. Example: flagged
            // notices with texts A and B plus one unflagged notice give AB.
            List noticesList = stepLegDetail.m;
            StringBuilder sb = new StringBuilder();
            for (gn routeNotice : (List<gn>) noticesList) {
              if ((routeNotice.b & 2) != 0) {
                com.google.android.libraries.navigation.internal.adr.aj noticeText = routeNotice.d;
                if (noticeText == null) {
                  noticeText = com.google.android.libraries.navigation.internal.adr.aj.a;
                }
                sb.append(noticeText.c);
              }
            }
            String noticeString = sb.toString();
            if (!stepProtoBuilder.b_3.H()) {
              stepProtoBuilder.v();
            }
            ((bh) stepProtoBuilder.b_3).d = noticeString;
          }
          // Metadata holds step.k as b and a fixed 0.0F as c. It is set on every step as field h
          // with presence bit 4.
          com.google.android.libraries.navigation.internal.ade.b metadataBuilder = (com.google.android.libraries.navigation.internal.ade.b) com.google.android.libraries.navigation.internal.ade.c.a.q();
          int stepValue = step.k;
          if (!metadataBuilder.b_3.H()) {
            metadataBuilder.v();
          }
          ((com.google.android.libraries.navigation.internal.ade.c) metadataBuilder.b_3).b = stepValue;
          if (!metadataBuilder.b_3.H()) {
            metadataBuilder.v();
          }
          ((com.google.android.libraries.navigation.internal.ade.c) metadataBuilder.b_3).c = 0.0F;
          com.google.android.libraries.navigation.internal.ade.c metadata = (com.google.android.libraries.navigation.internal.ade.c) metadataBuilder.t();
          if (!stepProtoBuilder.b_3.H()) {
            stepProtoBuilder.v();
          }
          bh stepProto4 = (bh) stepProtoBuilder.b_3;
          metadata.getClass();
          stepProto4.h = metadata;
          stepProto4.b |= 4;
          // The finished step is appended to guidance.d, which already holds the route-level c set
          // before the loop.
          bh builtStep = (bh) stepProtoBuilder.t();
          if (!guidanceBuilder.b_3.H()) {
            guidanceBuilder.v();
          }
          com.google.android.libraries.navigation.internal.add.x guidance2 = (com.google.android.libraries.navigation.internal.add.x) guidanceBuilder.b_3;
          builtStep.getClass();
          bz stepList = guidance2.d;
          if (!stepList.c()) {
            guidance2.d = bi.A(stepList);
          }
          guidance2.d.add(builtStep);
          // The carried offset is updated only after this step is stored, so it applies to the
          // next step that has step.a. The update needs a non-null step.a with bit 4 of its b set;
          // a null e falls back to bm.a_4. If the bit is clear, the earlier value carries on past
          // this step.
          if_ stepLegDetail2 = step.a;
          if (stepLegDetail2 != null && (stepLegDetail2.b & 4) != 0) {
            com.google.android.libraries.navigation.internal.adr.bm offsetInfo = stepLegDetail2.e;
            if (offsetInfo == null) {
              offsetInfo = com.google.android.libraries.navigation.internal.adr.bm.a_4;
            }
            nextStepOffset = offsetInfo.c;
          }
          stepPosition++;
        }
        // The route message is finished only after every step has been added. The trace scope
        // closes after this value is computed, so the timer covers the whole translation.
        return (com.google.android.libraries.navigation.internal.add.x) guidanceBuilder.t();
      }
    } catch (Exception e) {
      ((com.google.android.libraries.navigation.internal.kk.j) this.statsRecorder.a(com.google.android.libraries.navigation.internal.km.ak.f))
          .a();
      // Reached for any exception from the timer and trace setup or from the translation. The ak.f
      // counter has already been incremented once, and the wq.b thrown carries INTERNAL with e's
      // message and cause.
      com.google.android.libraries.navigation.internal.aei.a_2 errorCategory = com.google.android.libraries.navigation.internal.aei.a_2.INTERNAL;
      String message = e.getMessage();
      Throwable cause = e.getCause();
      com.google.android.libraries.navigation.internal.wq.a_2 errorDetails = new com.google.android.libraries.navigation.internal.wq.a_2(errorCategory,
          message, cause);
      throw new com.google.android.libraries.navigation.internal.wq.b(errorDetails);
    }
  }

  /**
   * Looks up the request's primary id and every alternate id in the cached routeState's entries.
   * It returns a new wl.b that pairs routeRequest with only those entries. The first missing id
   * makes it return null, so the result is all or nothing. When c is null, the primary key is
   * ade.p.a's b.
   */
  @Override // com.google.android.libraries.navigation.internal.we.i
  public final com.google.android.libraries.navigation.internal.wl.d a(com.google.android.libraries.navigation.internal.add.aw routeRequest) {
    // Entries are added primary first, then alternates in the order of routeRequest.d, and they
    // are keyed by the request ids' b values.
    ez mapBuilder = new ez();
    fd routes = ((com.google.android.libraries.navigation.internal.wl.b) this.routeState).b;
    com.google.android.libraries.navigation.internal.ade.p routeIdentifier = routeRequest.c;
    com.google.android.libraries.navigation.internal.wl.c primaryEntry = (com.google.android.libraries.navigation.internal.wl.c) routes.get((routeIdentifier
        == null ? com.google.android.libraries.navigation.internal.ade.p.a : routeIdentifier).b);
    // When the primary id has no entry, null is returned before any alternate is checked.
    if (primaryEntry == null) {
      return null;
    }
    com.google.android.libraries.navigation.internal.ade.p primaryIdentifier = routeRequest.c;
    mapBuilder.f((primaryIdentifier == null ? com.google.android.libraries.navigation.internal.ade.p.a : primaryIdentifier).b, primaryEntry);
    Iterator it = routeRequest.d.iterator();
    while (it.hasNext()) {
      com.google.android.libraries.navigation.internal.ade.p routeIdentifier2 = (com.google.android.libraries.navigation.internal.ade.p) it.next();
      com.google.android.libraries.navigation.internal.wl.c routeEntry = (com.google.android.libraries.navigation.internal.wl.c) ((com.google.android.libraries.navigation.internal.wl.b) this.routeState).b
          .get(routeIdentifier2.b);
      if (routeEntry == null) {
        return null;
      }
      mapBuilder.f(routeIdentifier2.b, routeEntry);
    }
    fd routeMap = mapBuilder.d();
    if (routeMap == null) {
      return null;
    }
    return new com.google.android.libraries.navigation.internal.wl.b(routeRequest, routeMap);
  }

  /**
   * Restores the constructor's values for state, routes, id and timestamp, so the next g compares
   * against wl.d.c and timestamp 0. routePreferences is kept, and d() still returns the last
   * preferences.
   */
  @Override // com.google.android.libraries.navigation.internal.we.i
  public final void f() {
    this.routeState = com.google.android.libraries.navigation.internal.wl.d.c;
    this.routeId = null;
    this.guidanceRoutes = ma.b;
    this.routeTimestampMillis = 0L;
  }

  /**
   * Does nothing; the cached routes, state and preferences are left as they are.
   */
  @Override // com.google.android.libraries.navigation.internal.we.i
  public final void h() {
  }

  /**
   * Rebuilds the cache from routeState and returns true. It returns false, changing nothing, when
   * both the primary entry's i timestamp equals routeTimestampMillis and routeState equals the
   * cached state; the same state with a newer timestamp is rebuilt. The primary entry is found by
   * request c, or ade.p.a when c is null, and each alternate by its b. Every lookup result goes
   * through ar.q before use.
   */
  @Override // com.google.android.libraries.navigation.internal.we.i
  public final boolean g(com.google.android.libraries.navigation.internal.wl.d routeState,
      com.google.android.libraries.navigation.internal.ade.n routePreferences) {
    com.google.android.libraries.navigation.internal.wl.b state = (com.google.android.libraries.navigation.internal.wl.b) routeState;
    com.google.android.libraries.navigation.internal.ade.p routeIdentifier = state.a.c;
    com.google.android.libraries.navigation.internal.ade.p primaryIdentifier = routeIdentifier == null
        ? com.google.android.libraries.navigation.internal.ade.p.a : routeIdentifier;
    com.google.android.libraries.navigation.internal.wl.c routeEntry = (com.google.android.libraries.navigation.internal.wl.c) state.b.get(primaryIdentifier.b);
    com.google.android.libraries.navigation.internal.yx.ar.q(routeEntry);
    // Both conditions must hold to skip the rebuild, and the cheaper timestamp comparison comes
    // first.
    if (routeEntry.a().i.toEpochMilli() == this.routeTimestampMillis && routeState.equals(this.routeState)) {
      return false;
    }
    // Preferences are replaced before any route is built. If buildGuidanceRoute or d() throws
    // below, the new preferences stay while routes, state, id and timestamp keep their old values.
    this.routePreferences = routePreferences;
    ez mapBuilder = new ez();
    com.google.android.libraries.navigation.internal.ade.p routeIdentifier2 = state.a.c;
    com.google.android.libraries.navigation.internal.ade.p primaryIdentifier2 = routeIdentifier2 == null
        ? com.google.android.libraries.navigation.internal.ade.p.a : routeIdentifier2;
    com.google.android.libraries.navigation.internal.wl.c routeEntry2 = (com.google.android.libraries.navigation.internal.wl.c) state.b.get(primaryIdentifier2.b);
    com.google.android.libraries.navigation.internal.yx.ar.q(routeEntry2);
    com.google.android.libraries.navigation.internal.bp.bg routeData = routeEntry2.a();
    // Keys in the new map are each route's routeData.Z, not the request id b used for the lookup.
    // The primary route is built with isPrimaryRoute true, then the alternates follow in request
    // order with false.
    mapBuilder.f(routeData.Z, buildGuidanceRoute(routeData, true, routePreferences));
    Iterator it = state.a.d.iterator();
    while (it.hasNext()) {
      String alternateId = ((com.google.android.libraries.navigation.internal.ade.p) it.next()).b;
      com.google.android.libraries.navigation.internal.wl.c routeEntry3 = (com.google.android.libraries.navigation.internal.wl.c) state.b.get(alternateId);
      com.google.android.libraries.navigation.internal.yx.ar.q(routeEntry3);
      com.google.android.libraries.navigation.internal.bp.bg routeData2 = routeEntry3.a();
      mapBuilder.f(routeData2.Z, buildGuidanceRoute(routeData2, false, routePreferences));
    }
    fd routeMap;
    // An IllegalArgumentException from d() is counted under ak.o and rethrown as wq.b with
    // INTERNAL category. A wq.b thrown by buildGuidanceRoute above is outside this try and passes
    // through unchanged.
    try {
      routeMap = mapBuilder.d();
    } catch (IllegalArgumentException e) {
      ((com.google.android.libraries.navigation.internal.kk.j) this.statsRecorder.a(com.google.android.libraries.navigation.internal.km.ak.o))
          .a();
      com.google.android.libraries.navigation.internal.aei.a_2 errorCategory = com.google.android.libraries.navigation.internal.aei.a_2.INTERNAL;
      String message = e.getMessage();
      Throwable cause = e.getCause();
      com.google.android.libraries.navigation.internal.wq.a_2 errorDetails = new com.google.android.libraries.navigation.internal.wq.a_2(errorCategory,
          message, cause);
      throw new com.google.android.libraries.navigation.internal.wq.b(errorDetails);
    }
    // The cache fields are assigned only after every route is built and the map is made, so any
    // failure above leaves them untouched.
    this.guidanceRoutes = routeMap;
    this.routeState = routeState;
    // The id comes from the static wp.a_2.a, applied to the request of the state just stored.
    this.routeId = com.google.android.libraries.navigation.internal.wp.a_2.a(((com.google.android.libraries.navigation.internal.wl.b) routeState).a);
    com.google.android.libraries.navigation.internal.wl.b currentState = (com.google.android.libraries.navigation.internal.wl.b) this.routeState;
    fd currentRoutes = currentState.b;
    com.google.android.libraries.navigation.internal.ade.p routeIdentifier3 = currentState.a.c;
    com.google.android.libraries.navigation.internal.wl.c routeEntry4 = (com.google.android.libraries.navigation.internal.wl.c) currentRoutes.get((routeIdentifier3
        == null ? com.google.android.libraries.navigation.internal.ade.p.a : routeIdentifier3).b);
    com.google.android.libraries.navigation.internal.yx.ar.q(routeEntry4);
    // The timestamp is read back from the stored state's primary entry, which is the same value
    // compared at the start, so an identical next call returns false.
    this.routeTimestampMillis = routeEntry4.a().i.toEpochMilli();
    return true;
  }

  /**
   * Returns the map from the last successful g; it is ma.b before the first one and after f.
   */
  @Override // com.google.android.libraries.navigation.internal.we.i
  public final fd b() {
    return this.guidanceRoutes;
  }

  /**
   * Reads the request from the cached state by casting it to wl.b, so it depends on routeState
   * being a wl.b.
   */
  @Override // com.google.android.libraries.navigation.internal.we.i
  public final com.google.android.libraries.navigation.internal.add.aw c() {
    return ((com.google.android.libraries.navigation.internal.wl.b) this.routeState).a;
  }

  /**
   * Returns the preferences from the last g call that passed the no-change check, or ade.n.a if
   * there has been none; f does not reset them.
   */
  @Override // com.google.android.libraries.navigation.internal.we.i
  public final com.google.android.libraries.navigation.internal.ade.n d() {
    return this.routePreferences;
  }

  /**
   * Returns null before the first successful g and after f; otherwise the id set by that g.
   */
  @Override // com.google.android.libraries.navigation.internal.we.i
  public final String e() {
    return this.routeId;
  }
}
