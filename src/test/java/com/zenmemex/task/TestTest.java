/*
 * Checks three methods of the app's Test class against hand-worked answers: maxArea, isValid, and
 * addTwoNumbers of the inner Solution working on the inner ListNode. Both inner types need an
 * enclosing instance, so they are built with test.new.
 */
package com.zenmemex.task;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The public calls of the app's Test class whose comments say what they return. */
public class TestTest {

    private final com.zenmemex.task.Test test = new com.zenmemex.task.Test();

    @Test
    public void theLargestContainerIsTheLowerLineTimesTheDistance() {
        // The lines at index 1 (height 8) and index 8 (height 7) hold min 7 × distance 7 = 49.
        assertEquals(49, test.maxArea(new int[]{1, 8, 6, 2, 5, 4, 8, 3, 7}));
        assertEquals(1, test.maxArea(new int[]{1, 1}));
    }

    @Test
    public void bracketsMustCloseInOrder() {
        assertTrue(test.isValid("([]{})"));
        // The empty string counts as valid; a wrong closing kind, an unclosed opener and a lone
        // closer do not.
        assertTrue(test.isValid(""));
        assertFalse(test.isValid("(]"));
        assertFalse(test.isValid("(("));
        assertFalse(test.isValid(")"));
    }

    @Test
    public void digitListsAddWithCarry() {
        com.zenmemex.task.Test.Solution solution = test.new Solution();
        // Digits are stored least significant first: 342 + 465 = 807, read back as 7, 0, 8.
        com.zenmemex.task.Test.ListNode sum = solution.addTwoNumbers(list(2, 4, 3), list(5, 6, 4));
        assertEquals(7, sum.val);
        assertEquals(0, sum.next.val);
        assertEquals(8, sum.next.next.val);
        assertNull(sum.next.next.next);
        // 5 + 5 = 10 gives digit 0 plus a carry that becomes a new node 1.
        com.zenmemex.task.Test.ListNode carry = solution.addTwoNumbers(list(5), list(5));
        assertEquals(0, carry.val);
        assertEquals(1, carry.next.val);
    }

    private com.zenmemex.task.Test.ListNode list(int... digits) {
        com.zenmemex.task.Test.ListNode head = null;
        // Walks backward and prepends, so the head holds digits[0]: list(2, 4, 3) gives 2 → 4 → 3,
        // and no digits gives null.
        for (int i = digits.length - 1; i >= 0; i--) {
            com.zenmemex.task.Test.ListNode node = test.new ListNode(digits[i]);
            node.next = head;
            head = node;
        }
        return head;
    }
}
