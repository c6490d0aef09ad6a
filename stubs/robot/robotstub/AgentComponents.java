/*
 * Stand-in for the robot (a device that is not rebuilt): the UI components each agent shows in the
 * app, kept in memory per agent. Every agent starts with two action tiles (default-state icons that
 * run and stop), a web component whose bundle is a .zip resource, an online web component with a
 * URL and its parameter page (FrameworkComponent:ParameterConfig), then an orchestration tile for
 * each orchestration the agent offers: its own activated ones and, from API level 10800, those kept
 * under __skill_library__ (the skill library's skills) that are activated or linked to the agent as
 * activated; its origin names the agent that stores it. A component-list request is
 * answered by pushing the agent's whole list, and each change (a tile run or stopped, a skill played
 * or stopped, an orchestration tile added, renamed or removed) is pushed as a change, both as
 * AgentEventEnvelope ui_components_changed frames on the agent push websocket (16888). A tile click
 * is recorded as the robot's lastAction, as is a group member's shadow run of an orchestration
 * tile (shadow_orch_execute); the parameter page reads and changes the robot's params.
 */
package robotstub;

import booster.agent.common.BoosterAgentCommon;
import booster.agent.manager.BoosterAgentApi;
import booster.agent.manager.BoosterAgentAppEvent;
import booster.agent.manager.BoosterAgentComponent;
import booster.agent.manager.BoosterAgentComponent.ComponentNode;
import booster.agent.manager.BoosterAgentComponent.ComponentType;
import booster.agent.manager.BoosterAgentEvent;
import booster.agent.manager.BoosterAgentManager;
import booster.proto.Entity;
import com.google.gson.Gson;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Struct;
import com.google.protobuf.Value;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public final class AgentComponents {
    static final String PARAMETER_CONFIG = "FrameworkComponent:ParameterConfig", PARAMETER_PAGE = "param/page.zip", SKILL_LIBRARY = "__skill_library__";

    private final RobotState robot;
    private final Consumer<MessageLite> push;
    private final int apiLevel;
    private final Map<String, Map<String, BoosterAgentApi.OrchestrationInfo>> orchestrations;
    private final Map<String, BoosterAgentManager.SkillSummary> skills;
    /** Agent id -> component id -> component, in display order. */
    public final Map<String, Map<String, ComponentNode>> components = new LinkedHashMap<>();

    AgentComponents(RobotState robot, Consumer<MessageLite> push, int apiLevel, Map<String, Map<String, BoosterAgentApi.OrchestrationInfo>> orchestrations,
            Map<String, BoosterAgentManager.SkillSummary> skills) {
        this.robot = robot;
        this.push = push;
        this.apiLevel = apiLevel;
        this.orchestrations = orchestrations;
        this.skills = skills;
    }

    /** The agent's components, seeded with its defaults the first time they are asked for. */
    public synchronized Map<String, ComponentNode> of(String agentId) {
        return components.computeIfAbsent(agentId, id -> {
            Map<String, ComponentNode> c = new LinkedHashMap<>();
            put(c, action("action_wave", "Wave", 1));
            put(c, action("action_dance", "Dance", 2));
            put(c, node("web_panel", ComponentType.COMPONENT_TYPE_WEBVIEW, "Panel", 3).setWebview(web("web/panel.zip")).build());
            put(c, node("online_help", ComponentType.COMPONENT_TYPE_ONLINE_WEBVIEW, "Help", 4).setOnlineWebview(BoosterAgentComponent.OnlineWebViewComponent.newBuilder()
                    .setIcon(icon("icons/help.png")).setUrl("http://" + robot.ip + "/online/help")).build());
            put(c, node(PARAMETER_CONFIG, ComponentType.COMPONENT_TYPE_WEBVIEW, "Parameters", 5).setWebview(web(PARAMETER_PAGE)).build());
            return c;
        });
    }

    /** Answers the agent's UI requests: the component list, tile clicks, input dialogs and the parameter page. */
    synchronized void answer(String agentId, BoosterAgentApi.AgentUiRequest req, BoosterAgentApi.AgentUiResponse.Builder ui) {
        if (req.hasGetAgentUiComponentList()) {
            syncOrchestrations(agentId, false);
            pushComponents(agentId, BoosterAgentEvent.AgentUiComponentsChangedEvent.newBuilder().setAll(list(of(agentId).values())));
            ui.setGetAgentUiComponentList(BoosterAgentApi.GetAgentUiComponentListResponse.getDefaultInstance());
        } else if (req.hasOnComponentClick()) {
            ui.setOnComponentClick(BoosterAgentApi.OnComponentClickResponse.newBuilder().setResult(BoosterAgentComponent.UiActionResult.newBuilder()
                    .setHandled(click(agentId, req.getOnComponentClick().getComponentId(), req.getOnComponentClick().getState()))));
        } else if (req.hasOnInputDialogClick()) {
            ui.setOnInputDialogClick(BoosterAgentApi.OnInputDialogClickResponse.getDefaultInstance());
        } else if (req.hasAppComponentPostMessage()) {
            ui.setAppComponentPostMessage(BoosterAgentComponent.AppComponentPostMessageResponse.newBuilder()
                    .setResult(postMessage(req.getAppComponentPostMessage())).setWebviewSuccess(true));
        }
    }

    /**
     * A tile click: recorded as lastAction; an idle action tile (state 0) starts running and a
     * running one (state 1) stops, and the change is pushed. False for an unknown component.
     */
    private boolean click(String agentId, String componentId, int state) {
        ComponentNode c = of(agentId).get(componentId);
        if (c == null) return false;
        robot.lastAction = componentId;
        if (c.hasDefaultStateIcon() || c.hasOrchestration()) setRunning(agentId, c, state == 0);
        return true;
    }

    /** A group member's run of the leader's orchestration tile (shadow_orch_execute): a click on its own tile of that id. */
    synchronized boolean shadowExecute(String agentId, String componentId, int state) {
        syncOrchestrations(agentId, false);
        return click(agentId, componentId, state);
    }

    /** A skill played (true) or stopped (false) from the skill library: its running state is pushed. */
    synchronized void skillPlayback(BoosterAgentManager.SkillSummary skill, boolean running) {
        if (skill == null) return;
        Map<String, ComponentNode> c = components.computeIfAbsent(SKILL_LIBRARY, id -> new LinkedHashMap<>());
        ComponentNode tile = c.getOrDefault(skill.getId(), action(skill.getId(), skill.getLocaleName().getEn(), c.size() + 1));
        setRunning(SKILL_LIBRARY, tile, running);
    }

    private void setRunning(String agentId, ComponentNode c, boolean running) {
        ComponentNode.Builder b = c.toBuilder();
        (c.hasOrchestration() ? b.getOrchestrationBuilder().getDefaultStateIconBuilder() : b.getDefaultStateIconBuilder()).setState(running);
        ComponentNode changed = b.build();
        put(components.get(agentId), changed);
        pushComponents(agentId, BoosterAgentEvent.AgentUiComponentsChangedEvent.newBuilder().setChanged(list(List.of(changed))));
    }

    /** Orchestrations stored under [storingAgent] changed: every agent shown so far that offers them pushes its tile changes. */
    synchronized void orchestrationsChanged(String storingAgent) {
        for (String agentId : List.copyOf(components.keySet())) {
            if (!agentId.equals(SKILL_LIBRARY) && (agentId.equals(storingAgent) || storingAgent.equals(SKILL_LIBRARY) && apiLevel >= 10800)) syncOrchestrations(agentId, true);
        }
    }

    /** The agent's orchestration tiles, brought in line with what it offers (changes pushed). */
    synchronized List<ComponentNode> orchestrationTiles(String agentId) {
        syncOrchestrations(agentId, true);
        return of(agentId).values().stream().filter(ComponentNode::hasOrchestration).toList();
    }

    /** Brings the agent's orchestration tiles in line with the orchestrations it offers; pushes the changes when asked. */
    private void syncOrchestrations(String agentId, boolean pushChanges) {
        Map<String, ComponentNode> c = of(agentId);
        Map<String, ComponentNode> offered = new LinkedHashMap<>();
        int next = c.values().stream().mapToInt(ComponentNode::getDisplaySequence).max().orElse(0) + 1;
        for (String store : apiLevel >= 10800 ? List.of(agentId, SKILL_LIBRARY) : List.of(agentId)) {
            for (BoosterAgentApi.OrchestrationInfo o : orchestrations.getOrDefault(store, Map.of()).values()) {
                if (!o.getActivated() && !(store.equals(SKILL_LIBRARY) && linked(o.getId(), agentId))) continue;
                ComponentNode old = c.get(o.getId());
                boolean running = old != null && old.getOrchestration().getDefaultStateIcon().getState();
                offered.put(o.getId(), node(o.getId(), ComponentType.COMPONENT_TYPE_ORCHESTRATION, o.getName(), old != null ? old.getDisplaySequence() : next++).setOrigin(store)
                        .setOrchestration(BoosterAgentComponent.OrchestrationComponent.newBuilder().setDefaultStateIcon(BoosterAgentComponent.DefaultStateIconComponent.newBuilder()
                                .setIcon(icon("icons/" + o.getId() + ".png")).setState(running))).build());
            }
        }
        List<ComponentNode> gone = c.values().stream().filter(n -> n.hasOrchestration() && !offered.containsKey(n.getId())).toList();
        List<ComponentNode> changed = offered.values().stream().filter(n -> !n.equals(c.get(n.getId()))).toList();
        gone.forEach(n -> c.remove(n.getId()));
        changed.forEach(n -> put(c, n));
        if (pushChanges && !gone.isEmpty()) pushComponents(agentId, BoosterAgentEvent.AgentUiComponentsChangedEvent.newBuilder().setDeleted(BoosterAgentEvent.DeletedComponents.newBuilder()
                .addAllComponents(gone.stream().map(n -> BoosterAgentEvent.DeletedComponent.newBuilder().setId(n.getId()).setType(n.getType()).build()).toList())));
        if (pushChanges && !changed.isEmpty()) pushComponents(agentId, BoosterAgentEvent.AgentUiComponentsChangedEvent.newBuilder().setChanged(list(changed)));
    }

    /** Whether the library skill is linked to the agent as activated. */
    private boolean linked(String skillId, String agentId) {
        BoosterAgentManager.SkillSummary sk = skills.get(skillId);
        return sk != null && sk.getRefsList().stream().anyMatch(ref -> ref.getAgentId().equals(agentId) && ref.getActivated());
    }

    /**
     * The parameter page's messages: {"command":"load_param_page"} answers the page's text and the
     * robot's params (as JSON); {"command":"set_param","param_key":K,"value":V} sets one param
     * within its range.
     */
    private Value postMessage(BoosterAgentComponent.AppComponentPostMessageRequest r) {
        Map<String, Value> m = r.getMessage().getFieldsMap();
        String command = m.containsKey("command") ? m.get("command").getStringValue() : "";
        Struct.Builder out = Struct.newBuilder();
        if (!PARAMETER_CONFIG.equals(r.getComponentId())) {
            out.putFields("error", text("component " + r.getComponentId() + " takes no messages"));
        } else if (command.equals("load_param_page")) {
            out.putFields("dsl", Value.newBuilder().setStructValue(Struct.newBuilder().putFields("en", text("Parameters")).putFields("zh", text("参数"))).build());
            out.putFields("parameters", text(paramsJson()));
        } else if (command.equals("set_param")) {
            String key = m.containsKey("param_key") ? m.get("param_key").getStringValue() : "";
            Entity.RobotParam p;
            synchronized (robot) { p = robot.params.get(key); }
            float v = m.containsKey("value") ? (float) m.get("value").getNumberValue() : Float.NaN;
            if (p == null || !(v >= p.getMin() && v <= p.getMax())) {
                out.putFields("success", Value.newBuilder().setBoolValue(false).build()).putFields("error", text("no param " + key + " takes " + v));
            } else {
                synchronized (robot) { robot.params.put(key, p.toBuilder().setValue(v).build()); }
                out.putFields("success", Value.newBuilder().setBoolValue(true).build()).putFields("parameters", text(paramsJson()));
            }
        } else {
            out.putFields("error", text("unknown command " + command));
        }
        return Value.newBuilder().setStructValue(out).build();
    }

    private String paramsJson() {
        List<Map<String, Object>> list;
        synchronized (robot) {
            list = robot.params.values().stream().<Map<String, Object>>map(p -> Map.of("param_key", p.getParamKey(), "min", p.getMin(), "max", p.getMax(),
                    "default", p.getDefault(), "value", p.getValue(), "unit", p.getUnit())).toList();
        }
        return new Gson().toJson(list);
    }

    /** The parameter page's bundle: lists the params it loads and sends each edited value back. */
    static String parameterPage() {
        return "<html><body><h1>Parameters</h1><div id=\"params\"></div><script>\n"
                + "var calls = {}, n = 0;\n"
                + "function send(params, done) { var id = 'c' + (++n); calls[id] = done;\n"
                + "  NativeBridge.postMessage(JSON.stringify({method: 'sendMessageToAgent', params: params, callbackId: id})); }\n"
                + "window.onNativeResult = function (id, result, error) { var f = calls[id]; delete calls[id]; if (f && result) f(JSON.parse(result)); };\n"
                + "function show(r) { var d = document.getElementById('params'); d.innerHTML = '';\n"
                + "  JSON.parse(r.parameters).forEach(function (p) { var i = document.createElement('input'); i.type = 'number';\n"
                + "    i.min = p.min; i.max = p.max; i.step = 'any'; i.value = p.value;\n"
                + "    i.onchange = function () { send({command: 'set_param', param_key: p.param_key, value: Number(i.value)}, show); };\n"
                + "    var l = document.createElement('label'); l.textContent = p.param_key + ' (' + p.unit + ') '; l.appendChild(i); d.appendChild(l); }); }\n"
                + "send({command: 'load_param_page'}, show);\n"
                + "</script></body></html>";
    }

    private void pushComponents(String agentId, BoosterAgentEvent.AgentUiComponentsChangedEvent.Builder event) {
        push.accept(BoosterAgentAppEvent.AppEventEnvelope.newBuilder().setAgentManagerApiLevel(apiLevel).setAgentEvent(BoosterAgentEvent.AgentEventEnvelope.newBuilder()
                .setAgentId(agentId).setAgentApiLevel(apiLevel).setUiComponentsChanged(event)).build());
    }

    private static BoosterAgentEvent.ComponentList list(Iterable<ComponentNode> nodes) {
        return BoosterAgentEvent.ComponentList.newBuilder().addAllComponents(nodes).build();
    }

    private static void put(Map<String, ComponentNode> c, ComponentNode n) { c.put(n.getId(), n); }

    private static Value text(String s) { return Value.newBuilder().setStringValue(s).build(); }

    private static ComponentNode action(String id, String name, int sequence) {
        return node(id, ComponentType.COMPONENT_TYPE_DEFAULT_STATE_ICON, name, sequence).setDefaultStateIcon(BoosterAgentComponent.DefaultStateIconComponent.newBuilder()
                .setIcon(icon("icons/" + id + ".png"))).build();
    }

    private static ComponentNode.Builder node(String id, ComponentType type, String name, int sequence) {
        return ComponentNode.newBuilder().setId(id).setType(type).setDisplaySequence(sequence)
                .setLocaleName(BoosterAgentCommon.LocaleString.newBuilder().setEn(name).setZh(name));
    }

    private static BoosterAgentComponent.IconComponent.Builder icon(String path) { return BoosterAgentComponent.IconComponent.newBuilder().setIconResourcePath(path); }

    private static BoosterAgentComponent.WebViewComponent.Builder web(String path) {
        return BoosterAgentComponent.WebViewComponent.newBuilder().setWebResource(BoosterAgentComponent.WebResource.newBuilder().setPath(path).setEntry("index.html"));
    }
}
