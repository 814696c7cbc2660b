// Stand-in for the lessons service (ApiManager.getApiUTeachService): keeps preview and review tasks, their questions (served as pages), answers, self-evaluations, results and reports.
package com.alrirel.microschoolparent.standin;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LessonsStandIn extends HttpStandIn {

    static final int PREVIEW = 0;
    static final int REVIEW = 1;
    static final int TO_DO = 0;
    static final int TO_EVALUATE = 1;
    static final int DONE = 2;
    /** Question types: 1 is typed, and marked by the service where it has a key; 2 is marked by the student; 3 is a page to read or rate. */
    static final int OBJECTIVE = 1;
    static final int SUBJECTIVE = 2;
    static final int PAGE = 3;

    private final List<Map<String, Object>> tasks = new ArrayList<>();
    private final Map<String, Map<String, Object>> questions = new LinkedHashMap<>();
    private final List<Map<String, Object>> reports = new ArrayList<>();

    public LessonsStandIn() {
        super("/uclass/");
        addTask(ParentStandIn.STUDENT_ID, PREVIEW, "Maths", "Preview: fractions", "2026-12-17 18:00:00", "2026-12-20 21:00:00");
        addTask(ParentStandIn.STUDENT_ID, REVIEW, "Chinese", "Review: lesson 12", "2026-12-16 18:00:00", "2026-12-19 21:00:00");
        reports.add(obj("reportId", id(), "studentId", ParentStandIn.STUDENT_ID, "reportType", "0", "subject", "Maths", "reportName", "Week 50 report",
                "startTime", "2026-12-07", "endTime", "2026-12-13", "generTime", "2026-12-14 08:00:00", "unread", 1));
    }

    /** The tasks of a student, newest first. */
    public synchronized List<Map<String, Object>> tasks(String studentId) {
        return WatchStandIn.before(of(studentId), "publishTime", null);
    }

    private void addTask(String studentId, int type, String subject, String name, String published, String end) {
        String taskId = id();
        List<Map<String, Object>> modules = new ArrayList<>();
        int sequence = 0;
        // A preview opens with two pages to read and ends with the student's self-assessment: what puzzled them (typed) and how well they learnt it (rated).
        Object[][] layout = type == PREVIEW
                ? new Object[][]{{"Learning goals", PAGE}, {"Material", PAGE}, {"Choice", OBJECTIVE, OBJECTIVE}, {"Short answer", SUBJECTIVE, SUBJECTIVE},
                        {"Self assessment", OBJECTIVE, PAGE}}
                : new Object[][]{{"Choice", OBJECTIVE, OBJECTIVE}, {"Short answer", SUBJECTIVE, SUBJECTIVE}};
        for (Object[] row : layout) {
            String moduleId = id();
            String moduleName = (String) row[0];
            List<Map<String, Object>> list = new ArrayList<>();
            for (int q = 1; q < row.length; q++) {
                String quesId = id();
                Map<String, Object> question = obj("quesId", quesId, "moduleId", moduleId, "moduleName", moduleName, "sequence", ++sequence,
                        "quesType", row[q],
                        "text", subject + " question " + sequence, "key", "Choice".equals(moduleName) ? (q == 1 ? "A" : "C") : null);
                questions.put(quesId, question);
                list.add(question);
            }
            modules.add(obj("moduleId", moduleId, "moduleName", moduleName, "quesList", list));
        }
        tasks.add(obj("taskId", taskId, "studentId", studentId, "taskType", type, "state", TO_DO, "subject", subject, "taskName", name,
                "publishTime", published, "endTime", end, "formatEndTime", end.substring(5, 16) + "截止", "unread", 1, "completeNum", 0,
                "modules", modules, "answers", new LinkedHashMap<String, String>(), "evaluations", new LinkedHashMap<String, String>()));
    }

    @Override
    protected Object answer(String route, Request r) {
        if (route.startsWith("question/")) {
            Map<String, Object> q = questions.get(route.substring("question/".length()).replace(".html", ""));
            return q == null ? null : page("Question " + q.get("sequence"), "<p>" + q.get("text") + "</p>");
        }
        if (route.startsWith("report/")) {
            return page("Report " + route, "<p>" + route.substring(route.lastIndexOf('/') + 1).replace(".html", "") + "</p>");
        }
        Map<String, Object> task = task(r.get("taskId"));
        switch (route) {
            case "message": {
                int tasksUnread = count(of(r.get("studentId")), "unread");
                int reportsUnread = count(reportsOf(r.get("studentId")), "unread");
                return ok(obj("count", tasksUnread + reportsUnread, "homeworkCount", tasksUnread, "reportCount", reportsUnread));
            }
            case "getHomeworkInfo": {
                List<Map<String, Object>> toDo = new ArrayList<>();
                int prepare = 0;
                int review = 0;
                for (Map<String, Object> t : tasks(r.get("studentId"))) {
                    if ((int) t.get("state") == DONE) continue;
                    toDo.add(row(t));
                    if ((int) t.get("taskType") == PREVIEW) prepare++; else review++;
                }
                return ok(obj("toDoTaskList", toDo, "prepareCount", prepare, "reviewCounts", review, "reportCount", count(reportsOf(r.get("studentId")), "unread")));
            }
            case "getPrepareList":
            case "getReviewList": {
                List<Map<String, Object>> list = new ArrayList<>();
                int type = "getPrepareList".equals(route) ? PREVIEW : REVIEW;
                for (Map<String, Object> t : WatchStandIn.before(of(r.get("studentId")), "publishTime", r.get("limitTime"))) {
                    if ((int) t.get("taskType") == type) list.add(row(t));
                }
                return ok(obj("taskList", list));
            }
            case "getReportList": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> report : WatchStandIn.before(reportsOf(r.get("studentId")), "generTime", r.get("limitTime"))) {
                    if (r.get("reportType") == null || r.get("reportType").equals(report.get("reportType"))) list.add(report);
                }
                return ok(obj("studyReportList", list, "next", 0));
            }
            case "getReportDetails":
                for (Map<String, Object> report : reports) {
                    if (report.get("reportId").equals(r.get("reportId"))) return reportDetails(report);
                }
                return fail("1", "No such report");
            default:
                break;
        }
        if (task == null) return route.matches("get\\w+|submit\\w+") ? fail("1", "No such task") : null;
        switch (route) {
            case "getTaskStatus":
                return ok(obj("state", task.get("state"), "taskType", task.get("taskType")));
            case "getPrepareDetail":
            case "getReviewDetail":
                task.put("unread", 0);
                return ok(details(task, false, false));
            case "submitPrepareResult":
            case "submitReviewResult": {
                answers(task).putAll(results(r.get("resultList")));
                task.put("answerTime", r.get("answerTime"));
                task.put("masteryDegree", r.get("masteryDegree"));
                int subjective = 0;
                for (Map<String, Object> q : questionsOf(task)) {
                    if ((int) q.get("quesType") == SUBJECTIVE) subjective++;
                }
                task.put("completeNum", answers(task).size());
                task.put("state", subjective > 0 ? TO_EVALUATE : DONE);
                return ok(obj("selfEvalCount", subjective));
            }
            case "getPrepareNeedEval":
            case "getReviewNeedEval":
                return ok(details(task, true, false));
            case "submitPrepareEval":
            case "submitReviewEval":
                evaluations(task).putAll(results(r.get("resultList")));
                task.put("state", DONE);
                return ok(null);
            case "getPrepareResult":
            case "getReviewResult":
                return ok(details(task, false, true));
            default:
                return null;
        }
    }

    /** A task's questions by module, as the do, self-evaluation (subjective only) and result screens read them. */
    private Map<String, Object> details(Map<String, Object> task, boolean subjectiveOnly, boolean marked) {
        List<Map<String, Object>> modules = new ArrayList<>();
        int objective = 0;
        int right = 0;
        for (Map<String, Object> module : modules(task)) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> q : quesList(module)) {
                boolean isObjective = (int) q.get("quesType") == OBJECTIVE && q.get("key") != null;
                if (subjectiveOnly && (int) q.get("quesType") != SUBJECTIVE) continue;
                String answer = answers(task).get(q.get("quesId"));
                String result = subjectiveOnly ? evaluations(task).get(q.get("quesId")) : answer;
                if (marked) {
                    result = isObjective ? String.valueOf(q.get("key")).equalsIgnoreCase(answer) ? "1" : "0" : evaluations(task).get(q.get("quesId"));
                }
                if (isObjective) {
                    objective++;
                    if (String.valueOf(q.get("key")).equalsIgnoreCase(answer)) right++;
                }
                list.add(obj("quesId", q.get("quesId"), "moduleId", q.get("moduleId"), "moduleName", q.get("moduleName"), "quesType", q.get("quesType"),
                        "sequence", q.get("sequence"), "quesUrl", url() + "question/" + q.get("quesId") + ".html?sequence=" + q.get("sequence"), "result", result));
            }
            if (!list.isEmpty()) modules.add(obj("moduleId", module.get("moduleId"), "moduleName", module.get("moduleName"), "quesList", list));
        }
        return obj("taskName", task.get("taskName"), "pageCount", questionsOf(task).size(), "objectiveCount", objective,
                "rightCount", marked ? right : 0, "moduleList", modules);
    }

    private Object reportDetails(Map<String, Object> report) {
        report.put("unread", 0);
        List<Map<String, Object>> knowledge = new ArrayList<>();
        List<Map<String, Object>> performance = new ArrayList<>();
        for (Map<String, Object> t : of(String.valueOf(report.get("studentId")))) {
            if (!t.get("subject").equals(report.get("subject"))) continue;
            Map<String, Object> marked = details(t, false, true);
            int objective = (int) marked.get("objectiveCount");
            int rate = objective == 0 ? 0 : 100 * (int) marked.get("rightCount") / objective;
            knowledge.add(obj("knowledgeId", t.get("taskId"), "knowledge", t.get("taskName"), "ability", "Understanding",
                    "quesCount", marked.get("pageCount"), "rightCount", marked.get("rightCount"), "rightRate", rate));
            performance.add(obj("taskType", t.get("taskType"), "completeNumber", answers(t).size(),
                    "completion", 100 * answers(t).size() / Math.max(1, (int) marked.get("pageCount")), "rightRate", rate));
        }
        return ok(obj("subject", report.get("subject"), "reportType", report.get("reportType"), "generTime", report.get("generTime"),
                "startTime", report.get("startTime"), "endTime", report.get("endTime"), "abilityRadarUrl", url() + "report/" + report.get("reportId") + "/ability.html",
                "accuracyUrl", url() + "report/" + report.get("reportId") + "/accuracy.html", "knowledgePointDatas", knowledge, "performanceDatas", performance));
    }

    private static Map<String, String> results(String json) {
        Map<String, String> results = new LinkedHashMap<>();
        if (json == null || json.isEmpty()) return results;
        List<Map<String, String>> list = GSON.fromJson(json, new TypeToken<List<Map<String, String>>>() { }.getType());
        for (Map<String, String> item : list) results.put(item.get("quesId"), item.get("result"));
        return results;
    }

    private Map<String, Object> row(Map<String, Object> t) {
        Map<String, Object> row = new LinkedHashMap<>(t);
        row.remove("modules");
        row.remove("answers");
        row.remove("evaluations");
        return row;
    }

    private Map<String, Object> task(String taskId) {
        for (Map<String, Object> t : tasks) {
            if (t.get("taskId").equals(taskId)) return t;
        }
        return null;
    }

    private List<Map<String, Object>> of(String studentId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : tasks) {
            if (t.get("studentId").equals(studentId)) list.add(t);
        }
        return list;
    }

    private List<Map<String, Object>> reportsOf(String studentId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> report : reports) {
            if (report.get("studentId").equals(studentId)) list.add(report);
        }
        return list;
    }

    private List<Map<String, Object>> questionsOf(Map<String, Object> task) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> module : modules(task)) list.addAll(quesList(module));
        return list;
    }

    private static int count(List<Map<String, Object>> rows, String flag) {
        int n = 0;
        for (Map<String, Object> row : rows) n += (int) row.get(flag);
        return n;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> modules(Map<String, Object> task) {
        return (List<Map<String, Object>>) task.get("modules");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> quesList(Map<String, Object> module) {
        return (List<Map<String, Object>>) module.get("quesList");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> answers(Map<String, Object> task) {
        return (Map<String, String>) task.get("answers");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> evaluations(Map<String, Object> task) {
        return (Map<String, String>) task.get("evaluations");
    }
}
