/*
 * Holds three self-contained routines: the largest area between two lines of given heights,
 * bracket matching with a stack, and adding two numbers stored as linked lists of digits, least
 * significant first, with ListNode as the node type. None keeps state between calls.
 */
package com.zenmemex.task;

import java.util.Stack;

public class Test {
    /**
     * The largest area between two of the lines, their distance times the lower one. For example,
     * 1, 8, 6, 2, 5, 4, 8, 3, 7 gives 49.
     */
    public int maxArea(int[] heights) {
        // An empty or one-element array leaves left >= right, so the loop never runs and the
        // result is 0.
        int left = 0;
        int right = heights.length - 1;
        int max = 0;
        // The lower end moves inwards: no pair keeping it can hold more.
        while (left < right) {
            int area = Math.min(heights[left], heights[right]) * (right - left);
            if (area >= max) {
                max = area;
            }
            if (heights[left] < heights[right]) {
                left++;
            } else {
                right--;
            }
        }
        return max;
    }

    /**
     * Characters other than the six brackets are skipped. Example: "([]{})" is true; "(]" fails
     * when ']' pops '('; "((" fails because two openers remain; an empty string is true.
     */
    public boolean isValid(String s) {
        //用于存放未配对的左括号
        Stack<Character> stack = new Stack<>();
        for (int i=0;i<s.length();i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
                //循环开始遇到左括号就压入栈内
                case '(':
                case '[':
                case '{':
                    stack.push(c);
                    break;
                //循环中遇到右者将栈顶部的左括号弹出
                case ')':
                    if (stack.empty() || stack.pop() != '(') return false;
                    break;
                case ']':
                    if (stack.empty() || stack.pop() != '[') return false;
                    break;
                case '}':
                    if (stack.empty() || stack.pop() != '{') return false;
                    break;
            }
        }
        return stack.empty();
    }

    class Solution {
        public ListNode addTwoNumbers(ListNode l1, ListNode l2) {
            // head is a placeholder node in front of the result, so its next is what gets
            // returned.
            ListNode head = new ListNode(0);
            ListNode current = head;
            int jinwei = 0;
            // Looping while a carry remains adds a final digit: 5 plus 5 gives 0 then 1. Once a
            // shorter list runs out, its digits count as 0.
            while (l1!=null||l2!=null||jinwei!=0){
                int l1Val = (l1==null)?0:l1.val;
                int l2Val = (l2==null)?0:l2.val;
                // Example 342 + 465, stored as 2-4-3 and 5-6-4: 2+5=7; 4+6=10 writes 0 and carries
                // 1; 3+4+1=8; the result is 7-0-8.
                int jiafa = l1Val  + l2Val  + jinwei;
                jinwei = jiafa / 10; // 满10进1
                ListNode node = new ListNode(jiafa % 10);
                current = current.next = node;

                if (l1 != null) l1 = l1.next;
                if (l2 != null) l2 = l2.next;
            }
            return head.next;
        }
    }

    public class ListNode {
        int val;
         ListNode next;
      ListNode(int x) { val = x; }
     }
}
