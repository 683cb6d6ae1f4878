// Stand-in for the school server: promoters (agents), their income from the orders of the users they brought,
// settlements of that income, payout accounts and subordinate promoters.
package com.talrivel.server;

import static com.talrivel.server.OrderRoutes.blank;
import static com.talrivel.server.OrderRoutes.lng;
import static com.talrivel.server.OrderRoutes.money;
import static com.talrivel.server.OrderRoutes.num;
import static com.talrivel.server.OrderRoutes.route;
import static com.talrivel.server.OrderRoutes.rows;
import static com.talrivel.server.OrderRoutes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Comparator;
import java.util.List;

final class PromoterRoutes {
    static void install(SchoolServer s) {
        route(s, "api/agent/user/checkAgentUser", p -> {
            JsonObject agent = s.find("agt_agents", "userId", String.valueOf(OrderRoutes.user(p)));
            JsonObject answer = SchoolServer.ok(null);
            answer.addProperty("entity", agent == null ? 0 : lng(agent, "id"));
            return answer;
        });
        route(s, "api/agent/user/openExtension", p -> {
            long userId = OrderRoutes.user(p);
            if (s.find("agt_agents", "userId", String.valueOf(userId)) != null) {
                throw new OrderRoutes.Refused("您已经是推广员了");
            }
            JsonObject user = s.find("users", "id", String.valueOf(userId));
            JsonObject agent = new JsonObject();
            agent.addProperty("id", s.nextId("agt_agents"));
            agent.addProperty("userId", userId);
            agent.addProperty("parentId", 0);
            agent.addProperty("nickname", user == null ? "学员" + userId : str(user, "nickname"));
            agent.addProperty("createTime", OrderRoutes.now());
            s.table("agt_agents").add(agent);
            JsonObject answer = SchoolServer.ok(null);
            answer.addProperty("message", "申请成功");
            return answer;
        });
        route(s, "api/agent/income/queryAgentIncome", p -> {
            JsonObject agent = agentOf(s, p);
            long id = lng(agent, "id");
            long days = daysToNext(s, agent);
            JsonObject e = new JsonObject();
            e.addProperty("id", id);
            e.addProperty("days", String.valueOf(days));
            e.addProperty("hasSettlement", days == 0 && available(s, id) > 0);
            e.add("agentIncome", income(s, id));
            return SchoolServer.ok(e);
        });
        route(s, "api/agent/income/queryIncomeInfoList", p -> {
            long id = agentById(s, p.get("agentUserId"));
            return SchoolServer.ok(OrderRoutes.page(incomes(s, i -> lng(i, "agentId") == id), p.get("currentPage"), false));
        });
        route(s, "api/agent/income/countAvailableIncome", p -> {
            JsonObject answer = SchoolServer.ok(null);
            answer.addProperty("entity", available(s, lng(agentOf(s, p), "id")));
            return answer;
        });
        route(s, "api/agent/settlement/confirmSettlement", p -> {
            JsonObject agent = agentOf(s, p);
            long id = lng(agent, "id");
            long days = daysToNext(s, agent);
            if (days > 0) {
                throw new OrderRoutes.Refused("距下次结算还有" + days + "天");
            }
            List<JsonObject> open = rows(s, "agt_incomes", i -> lng(i, "agentId") == id && lng(i, "settlementId") == 0);
            if (open.isEmpty()) {
                throw new OrderRoutes.Refused("暂无可结算的收益");
            }
            List<JsonObject> accounts = accounts(s, id);
            if (accounts.isEmpty()) {
                throw new OrderRoutes.Refused("请先绑定结算账户");
            }
            JsonObject settlement = new JsonObject();
            long settlementId = s.nextId("agt_settlements");
            double spread = 0;
            double reward = 0;
            for (JsonObject i : open) {
                i.addProperty("settlementId", settlementId);
                if ("奖励收益".equals(str(i, "incomeType"))) {
                    reward += num(i, "incomePrice");
                } else {
                    spread += num(i, "incomePrice");
                }
            }
            settlement.addProperty("id", settlementId);
            settlement.addProperty("agentId", id);
            settlement.addProperty("cycleNum", settlements(s, id).size() + 1);
            settlement.addProperty("balancePrice", money(spread + reward));
            settlement.addProperty("spreadPrice", money(spread));
            settlement.addProperty("rewardPrice", money(reward));
            settlement.addProperty("createTime", OrderRoutes.now());
            settlement.addProperty("settlementFrom", p.get("settlementFrom"));
            settlement.add("accountType", accounts.get(0).get("accountType"));
            settlement.add("account", accounts.get(0).get("account"));
            s.table("agt_settlements").add(settlement);
            JsonObject e = new JsonObject();
            e.add("amount", settlement.get("balancePrice"));
            e.add("cycleNum", settlement.get("cycleNum"));
            return SchoolServer.ok(e);
        });
        route(s, "api/agent/settlement/querySettlementList", p -> {
            JsonObject page = OrderRoutes.page(settlements(s, agentById(s, p.get("agentId"))), p.get("currentPage"), listEndsNull(s));
            if (page.has("list")) {
                page.add("settlementList", page.remove("list"));
            }
            return SchoolServer.ok(page);
        });
        route(s, "api/agent/settlement/findSettlementById", p -> SchoolServer.ok(settlementOf(s, p)));
        route(s, "api/agent/income/settlementInfoList", p -> {
            long id = lng(settlementOf(s, p), "id");
            return SchoolServer.ok(OrderRoutes.page(incomes(s, i -> lng(i, "settlementId") == id), p.get("currentPage"), false));
        });
        route(s, "api/agent/user/queryChildAgentUserList", p -> {
            long id = agentById(s, p.get("agentId"));
            List<JsonObject> children = new java.util.ArrayList<>();
            for (JsonObject child : rows(s, "agt_agents", a -> lng(a, "parentId") == id)) {
                JsonObject row = child.deepCopy();
                row.add("agentIncome", income(s, lng(child, "id")));
                children.add(row);
            }
            JsonObject page = OrderRoutes.page(children, p.get("currentPage"), listEndsNull(s));
            page.addProperty("totalCount", String.valueOf(children.size()));
            return SchoolServer.ok(page);
        });
        route(s, "api/agent/user/queryAgentUserAccount", p -> {
            JsonArray list = new JsonArray();
            accounts(s, lng(agentOf(s, p), "id")).forEach(list::add);
            return SchoolServer.ok(list);
        });
        route(s, "api/agent/user/bindAccount", p -> {
            long id = lng(agentOf(s, p), "id");
            String type = p.get("accountType");
            if (!"1".equals(type) && !"2".equals(type)) {
                throw new OrderRoutes.Refused("账号类型不正确");
            }
            if (blank(p.get("account"))) {
                throw new OrderRoutes.Refused("账号不能为空");
            }
            JsonObject account = null;
            for (JsonObject a : accounts(s, id)) {
                if (str(a, "accountType").equals(type)) {
                    account = a;
                }
            }
            if (account == null) {
                account = new JsonObject();
                account.addProperty("id", s.nextId("agt_accounts"));
                account.addProperty("agentId", id);
                account.addProperty("accountType", Integer.parseInt(type));
                s.table("agt_accounts").add(account);
            }
            account.addProperty("account", p.get("account").trim());
            account.addProperty("realName", p.get("realName"));
            JsonObject answer = SchoolServer.ok(null);
            answer.addProperty("message", "绑定成功");
            return answer;
        });
    }

    /** A paid order of a user brought by a promoter: spread income for that promoter, a reward for the one above. */
    static void onPaid(SchoolServer s, JsonObject order) {
        JsonObject customer = s.find("agt_customers", "userId", str(order, "userId"));
        JsonObject agent = customer == null ? null : s.find("agt_agents", "id", str(customer, "agentId"));
        if (agent == null || num(order, "realPrice") <= 0) {
            return;
        }
        JsonObject config = s.db.getAsJsonObject("agt_config");
        addIncome(s, lng(agent, "id"), order, "推广收益", num(order, "realPrice") * num(config, "spreadRate"));
        if (lng(agent, "parentId") > 0) {
            addIncome(s, lng(agent, "parentId"), order, "奖励收益", num(order, "realPrice") * num(config, "rewardRate"));
        }
    }

    private static void addIncome(SchoolServer s, long agentId, JsonObject order, String type, double price) {
        JsonObject income = new JsonObject();
        income.addProperty("id", s.nextId("agt_incomes"));
        income.addProperty("agentId", agentId);
        income.add("orderNo", order.get("orderNo"));
        income.addProperty("incomeType", type);
        income.addProperty("incomePrice", money(price));
        income.addProperty("createTime", OrderRoutes.now());
        income.addProperty("settlementId", 0);
        s.table("agt_incomes").add(income);
    }

    /** A promoter's income: the sum, the orders it came from and the settlements made. */
    private static JsonObject income(SchoolServer s, long agentId) {
        List<JsonObject> incomes = rows(s, "agt_incomes", i -> lng(i, "agentId") == agentId);
        JsonObject income = new JsonObject();
        income.addProperty("incomeSumPrice", String.valueOf(money(incomes.stream().mapToDouble(i -> num(i, "incomePrice")).sum())));
        income.addProperty("orderNum", String.valueOf(incomes.stream().map(i -> str(i, "orderNo")).distinct().count()));
        income.addProperty("cycleNum", String.valueOf(settlements(s, agentId).size()));
        return income;
    }

    /** The promoter of the logged-in user. */
    private static JsonObject agentOf(SchoolServer s, java.util.Map<String, String> p) throws OrderRoutes.Refused {
        JsonObject agent = s.find("agt_agents", "userId", String.valueOf(OrderRoutes.user(p)));
        if (agent == null) {
            throw new OrderRoutes.Refused("您还不是推广员");
        }
        return agent;
    }

    /** Past the last page the list is left out; with agt_config's pastEndEmpty it is empty (servers answer either). */
    private static boolean listEndsNull(SchoolServer s) {
        return !s.db.getAsJsonObject("agt_config").has("pastEndEmpty");
    }

    private static long agentById(SchoolServer s, String id) throws OrderRoutes.Refused {
        JsonObject agent = blank(id) ? null : s.find("agt_agents", "id", id);
        if (agent == null) {
            throw new OrderRoutes.Refused("推广员不存在");
        }
        return lng(agent, "id");
    }

    private static JsonObject settlementOf(SchoolServer s, java.util.Map<String, String> p) throws OrderRoutes.Refused {
        JsonObject agent = agentOf(s, p);
        JsonObject settlement = s.find("agt_settlements", "id", p.get("settlementId"));
        if (settlement == null || lng(settlement, "agentId") != lng(agent, "id")) {
            throw new OrderRoutes.Refused("结算记录不存在");
        }
        return settlement;
    }

    private static List<JsonObject> settlements(SchoolServer s, long agentId) {
        List<JsonObject> list = rows(s, "agt_settlements", x -> lng(x, "agentId") == agentId);
        list.sort(Comparator.comparingLong((JsonObject x) -> lng(x, "id")).reversed());
        return list;
    }

    private static List<JsonObject> incomes(SchoolServer s, java.util.function.Predicate<JsonObject> filter) {
        List<JsonObject> list = rows(s, "agt_incomes", filter);
        list.sort(Comparator.comparingLong((JsonObject x) -> lng(x, "id")).reversed());
        return list;
    }

    private static List<JsonObject> accounts(SchoolServer s, long agentId) {
        List<JsonObject> list = rows(s, "agt_accounts", a -> lng(a, "agentId") == agentId);
        list.sort(Comparator.comparingLong((JsonObject a) -> -lng(a, "accountType")));
        return list;
    }

    private static double available(SchoolServer s, long agentId) {
        return money(rows(s, "agt_incomes", i -> lng(i, "agentId") == agentId && lng(i, "settlementId") == 0)
                .stream().mapToDouble(i -> num(i, "incomePrice")).sum());
    }

    /** Days until the next settlement may be applied for: one cycle after the last one (or after joining). */
    private static long daysToNext(SchoolServer s, JsonObject agent) {
        List<JsonObject> done = settlements(s, lng(agent, "id"));
        String since = done.isEmpty() ? str(agent, "createTime") : str(done.get(0), "createTime");
        long passed = ChronoUnit.DAYS.between(LocalDate.parse(since.substring(0, 10)), LocalDate.now());
        return Math.max(0, lng(s.db.getAsJsonObject("agt_config"), "cycleDays") - passed);
    }
}
